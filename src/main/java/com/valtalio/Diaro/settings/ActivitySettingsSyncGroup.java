/*
 * Shows the sync settings: a Dropbox connect checkbox plus two sync options that are enabled only
 * while Dropbox is logged in. onCreate loads the preference XML and registers a receiver that
 * refreshes the connect summary on request; onDestroy unregisters it. onResume reapplies listeners
 * and checkbox states each time the screen returns, which is how a finished Dropbox login shows
 * up. onPreferenceChange stores the two sync flags in prefs and logs out when connect is
 * unchecked. When connect is checked, it starts authentication or opens the pro-upgrade screen.
 */
package com.valtalio.Diaro.Settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockPreferenceActivity;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

public class ActivitySettingsSyncGroup extends Type_SherlockPreferenceActivity implements Preference.OnPreferenceChangeListener {
	private BroadcastReceiver myReceiver = new MyReceiver();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base activity already sees it as true.
		needDropbox = true;
		super.onCreate(savedInstanceState);

		setTitleAndPreferencesXML();

		IntentFilter intFilt = new IntentFilter("BROADCAST_RECEIVER_IN_SETTINGS_SYNC_GROUP");
		// Registered here and unregistered in onDestroy, so broadcasts reach the activity for its
		// whole life, including while it is paused.
		registerReceiver(myReceiver, intFilt);
	}

	private void setTitleAndPreferencesXML() {
		diaroState.setActionBarSubtitle(getSupportActionBar(), R.string.settings_sync);
		addPreferencesFromResource(R.xml.preferences_sync);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
		case android.R.id.home:
			// Go back
			this.finish();
			break;
		}
		// Returns true for every item, whether handled or not.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Set "On change" listeners and initial states
		setCheckboxPreferenceOnChange("DROPBOX_CONNECT");
		setCheckboxPreferenceOnChange("SYNC_AUTOMATICALLY");
		setCheckboxPreferenceOnChange("SYNC_WIFI_ONLY");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(myReceiver);
	}

	private void setCheckboxPreferenceOnChange(String key) {
		CheckBoxPreference theCheckBoxPer = (CheckBoxPreference) findPreference(key);

		theCheckBoxPer.setOnPreferenceChangeListener(this);

		// Make the checkboxes match the stored preference values
		if (key.equals("DROPBOX_CONNECT")) {
			// The connect checkbox follows the login state rather than a stored preference. The
			// two sync options are enabled to match it.
			theCheckBoxPer.setChecked(diaroState.dropboxConnect.mLoggedIn);
			updateDropboxAccountInSummary();
			((CheckBoxPreference) findPreference("SYNC_AUTOMATICALLY")).setEnabled(diaroState.dropboxConnect.mLoggedIn);
			((CheckBoxPreference) findPreference("SYNC_WIFI_ONLY")).setEnabled(diaroState.dropboxConnect.mLoggedIn);
		} else if (key.equals("SYNC_AUTOMATICALLY") && !diaroState.prefs.getBoolean("diaro.sync_automatically", true)) {
			// Each sync checkbox is changed in one direction only: automatic sync is unchecked
			// when its stored flag is false, and Wi-Fi-only is checked when its flag is true. In
			// every other case the checkbox keeps its current state.
			theCheckBoxPer.setChecked(false);
		} else if (key.equals("SYNC_WIFI_ONLY") && diaroState.prefs.getBoolean("diaro.sync_wifi_only", false)) {
			theCheckBoxPer.setChecked(true);
		}

	}

	private void updateDropboxAccountInSummary() {
		CheckBoxPreference pref = (CheckBoxPreference) findPreference("DROPBOX_CONNECT");
		String dropboxAccountConnected = diaroState.prefs.getString("diaro.dropbox_account_connected", null);

		if (dropboxAccountConnected != null) {
			pref.setSummary(getString(R.string.account_connected) + ": " + dropboxAccountConnected);
		} else if (diaroState.dropboxConnect.mLoggedIn) {
			// Logged in but no account name stored yet, so a waiting message shows until the
			// receiver triggers another refresh.
			pref.setSummary(getString(R.string.connecting_with_dropbox) + ". " + getString(R.string.please_wait));
		} else {
			pref.setSummary(getString(R.string.settings_dropbox_connect_summary));
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		String prefKey = preference.getKey();

		if (prefKey.equals("DROPBOX_CONNECT")) {

			// Clear Dropbox cursor (if any)
			diaroState.prefs.edit().putString("diaro.dropbox_cursor", null).commit();

			// The Dropbox cursor is cleared just above on both checking and unchecking.
			if (!newValue.equals(true)) {
				diaroState.dropboxConnect.logOut();

				// Change also the summary
				updateDropboxAccountInSummary();

				((CheckBoxPreference) findPreference("SYNC_AUTOMATICALLY")).setEnabled(false);
				((CheckBoxPreference) findPreference("SYNC_WIFI_ONLY")).setEnabled(false);

				// Returning true lets the checkbox become unchecked.
				return true;
			} else {
				// PRO version - allowing to login
				if (!Static.isProVersion(this, diaroState.prefs)) {
					diaroState.goToBuyProVersionActivity();
				} else {
					diaroState.dropboxConnect.startDropboxAuthentication();
				}
			}
		} else if (prefKey.equals("SYNC_AUTOMATICALLY")) {
			// Written under the "diaro." key that setCheckboxPreferenceOnChange reads back on
			// resume.
			diaroState.prefs.edit().putBoolean("diaro.sync_automatically", (Boolean) newValue).commit();
			return true;
		} else if (prefKey.equals("SYNC_WIFI_ONLY")) {
			diaroState.prefs.edit().putBoolean("diaro.sync_wifi_only", (Boolean) newValue).commit();
			return true;
		}

		// Checking DROPBOX_CONNECT also reaches this line, so that change is refused and the box
		// stays unchecked. It becomes checked only when onResume later finds mLoggedIn true.
		return false;
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Update Dropbox connected account
			if (intent.getStringExtra("BROADCAST_DO").equals("DO_UPDATE_DROPBOX_CONNECTED_ACCOUNT_IN_PREFERENCE_SUMMARY")) {
				// Only this value of the "BROADCAST_DO" extra is handled; any other value does
				// nothing.
				updateDropboxAccountInSummary();
			}

		} // onReceive
	} // MyReceiver

}
