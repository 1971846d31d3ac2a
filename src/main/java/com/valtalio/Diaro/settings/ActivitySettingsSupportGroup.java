/*
 * Loads the support preferences into the screen and titles it. It then sets the version summary
 * and makes this activity the contact item's click listener. That listener builds the mail, and
 * the action bar's home item closes the screen.
 */
package com.valtalio.Diaro.Settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;

import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockPreferenceActivity;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

/**
 * Support settings screen: shows the app version and opens an e-mail to support.
 */
public class ActivitySettingsSupportGroup extends Type_SherlockPreferenceActivity implements Preference.OnPreferenceClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleAndPreferencesXML();
	}

	private void setTitleAndPreferencesXML() {
		diaroState.setActionBarSubtitle(getSupportActionBar(), R.string.settings_support);

		// The XML must be added before the findPreference calls below, or APP_VERSION and
		// CONTACT_SUPPORT are not found.
		addPreferencesFromResource(R.xml.preferences_support);

		// App version
		findPreference("APP_VERSION").setSummary(Static.getAppVersionName(this));
		// Contact support
		findPreference("CONTACT_SUPPORT").setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Any other key does nothing. The mailto URI limits ACTION_SENDTO to apps that take mail.
		// The subject is the app name, a space, then the version name.
		if (preference.getKey().equals("CONTACT_SUPPORT")) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + Static.getAppVersionName(this));
			// The chooser copes with a device that has no mail app
			startActivity(Intent.createChooser(intent, null));
		}
		return false;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			// Up in the action bar ends this screen. Every item, handled or not, is reported as
			// consumed by returning true.
			case android.R.id.home:
				finish();
				break;
		}
		return true;
	}
}
