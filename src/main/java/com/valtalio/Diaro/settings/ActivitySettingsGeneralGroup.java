/*
 * Shows the general settings screen and keeps its five checkboxes in step with diaroState.prefs.
 * setCheckboxPreferenceOnChange both registers the change listener and recomputes the checked
 * state from stored values. It runs at start-up, and again when the lock screen (request 11) or
 * the notification-time screen (request 47) returns. SECURITY_LOCK and TIME_TO_WRITE_NOTIFICATION
 * also open those screens on click, and their change events hit the else branch of
 * onPreferenceChange, which returns false so the checkbox itself is not toggled. The other three
 * keys are saved directly in onPreferenceChange.
 */
package com.valtalio.Diaro.Settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityLockScreen;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockPreferenceActivity;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

public class ActivitySettingsGeneralGroup extends Type_SherlockPreferenceActivity implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleAndPreferencesXML();
    }

    private void setTitleAndPreferencesXML() {
        diaroState.setActionBarSubtitle(getSupportActionBar(), R.string.settings_general_settings);

        addPreferencesFromResource(R.xml.preferences_general);

        // Security lock
        setPreferenceOnClick("SECURITY_LOCK");
        // SECURITY_LOCK takes both listeners: the click opens the lock screen, while the change
        // listener rejects the toggle.
        setCheckboxPreferenceOnChange("SECURITY_LOCK");
        // Show notification
        setCheckboxPreferenceOnChange("NOTIFICATION");
        // Choose time to write notification
        setPreferenceOnClick("TIME_TO_WRITE_NOTIFICATION");
        setCheckboxPreferenceOnChange("TIME_TO_WRITE_NOTIFICATION");
        // Exit without confirmation
        setCheckboxPreferenceOnChange("EXIT_WITHOUT_CONFIRMATION");
        // Automatic entry location
        setCheckboxPreferenceOnChange("AUTOMATIC_LOCATION");
    }

    private void setPreferenceOnClick(String key) {
        Preference pref = findPreference(key);
        pref.setOnPreferenceClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The lock checkbox is refreshed only on RESULT_OK, but the notification-time checkbox is
        // refreshed whatever result comes back.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            setCheckboxPreferenceOnChange("SECURITY_LOCK");
        } else if (requestCode == 47) {
            setCheckboxPreferenceOnChange("TIME_TO_WRITE_NOTIFICATION");
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean handled = true;
        String prefKey = preference.getKey();

        if (prefKey.equals("NOTIFICATION")) {
            // Comparing the boxed newValue to true covers the checkbox's Boolean value, and the
            // notification is posted or cancelled at once to match it.
            if (newValue.equals(true)) {
                diaroState.prefs.edit().putBoolean("diaro.notification", true).commit();
                startNotificationService(this);
            } else {
                diaroState.prefs.edit().putBoolean("diaro.notification", false).commit();
                stopNotificationService(this);
            }
        } else if (prefKey.equals("EXIT_WITHOUT_CONFIRMATION")) {
            diaroState.prefs.edit()
                    .putBoolean("diaro.exit_without_confirmation", (Boolean) newValue).commit();
        } else if (prefKey.equals("AUTOMATIC_LOCATION")) {
            diaroState.prefs.edit().putBoolean("diaro.automatic_location", (Boolean) newValue)
                    .commit();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String prefKey = preference.getKey();

        if (prefKey.equals("SECURITY_LOCK")) {
            openSecurityLockActivity();
        } else if (prefKey.equals("TIME_TO_WRITE_NOTIFICATION")) {
            openTimeToWriteNotificationActivityOrTurnOff();
        }
        return false;
    }

    private void setCheckboxPreferenceOnChange(String key) {
        CheckBoxPreference pref = (CheckBoxPreference) findPreference(key);

        pref.setOnPreferenceChangeListener(this);
        // Each box is cleared first and checked only when the stored state below says so.
        pref.setChecked(false);

        if (key.equals("SECURITY_LOCK")) {
            String currentPasscode = diaroState.prefs.getString("diaro.passcode", null);
            // Only a passcode of exactly four characters counts, e.g. "1234" checks the box; any
            // other non-null value is cleared.
            if (currentPasscode != null && currentPasscode.length() == 4) {
                pref.setChecked(true);
            } else if (currentPasscode != null) {
                // Clear invalid passcode
                diaroState.prefs.edit().putString("diaro.passcode", null).commit();
            }
        } else if (key.equals("NOTIFICATION")) {
            if (diaroState.prefs.getBoolean("diaro.notification", false)) {
                // When the setting is on, opening this screen also posts the notification again.
                startNotificationService(this);
                pref.setChecked(true);
            }
        } else if (key.equals("TIME_TO_WRITE_NOTIFICATION")) {
            // When the weekdays were never stored, the default lists all seven days, so the box
            // shows checked; an empty string means off.
            if (!diaroState.prefs.getString("diaro.ttw_notification_weekdays", "1,2,3,4,5,6,7").equals("")) {
                // Weekdays selected
                pref.setChecked(true);
            }
        } else if (key.equals("EXIT_WITHOUT_CONFIRMATION")) {
            if (diaroState.prefs.getBoolean("diaro.exit_without_confirmation", false)) {
                pref.setChecked(true);
            }
        } else if (key.equals("AUTOMATIC_LOCATION")) {
            // This one defaults to true, so the box is checked until the user turns it off.
            if (diaroState.prefs.getBoolean("diaro.automatic_location", true)) {
                pref.setChecked(true);
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    private void openSecurityLockActivity() {
        Intent intent = new Intent(this, ActivityLockScreen.class);

        // With no stored passcode, the lock screen opens to create one; otherwise it opens to
        // remove the existing one.
        if (diaroState.prefs.getString("diaro.passcode", null) == null) {
            intent.putExtra("mode", ActivityLockScreen.MODE_NEW);
        } else {
            intent.putExtra("mode", ActivityLockScreen.MODE_REMOVE);
        }

        startActivityForResult(intent, 11);
    }

    private void openTimeToWriteNotificationActivityOrTurnOff() {
        Intent intent = new Intent(this, ActivitySetNotification.class);
        intent.putExtra("", "");
        startActivityForResult(intent, 47);
    }

    /**
     * Starting notification.
     */
    public void startNotificationService(Context context) {
        Static.showNotification(this, getText(R.string.app_notification), false, 0);
    }

    /**
     * Canceling notification.
     */
    public void stopNotificationService(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted with id 0.
        notificationManager.cancel(0);
    }

}
