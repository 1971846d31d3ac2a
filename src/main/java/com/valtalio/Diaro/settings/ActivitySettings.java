/*
 * The root settings screen. It inflates the preference XML and routes clicks on six entries to
 * sub-screens, most started with request code 10 and backup/restore with 41. A resultRestart flag
 * is received in the start intent, can be updated by sub-screens, and is handed back to the caller
 * on exit. Request code 14 refreshes the title of the pro-version entry. The class also holds the
 * shared-preference key names and text-size constants read by other screens, such as
 * ActivitySetNotification.
 */
package com.valtalio.Diaro.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.view.KeyEvent;

import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockPreferenceActivity;
import com.valtalio.Diaro.Backup.ActivityBackupRestore;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

public class ActivitySettings extends Type_SherlockPreferenceActivity implements Preference.OnPreferenceClickListener {

    public static final String NAME = "diaro";

    public static final String PREFERENCE_UI_COLOR = "diaro.ui_color";
    public static final String PREFERENCE_NOTIFICATION_ICON = "diaro.notification";
    public static final String PREFERENCE_ADS_REMOVED = "diaro.ads_removed";
    public static final String PREFERENCE_PRO_VERSION = "diaro.pro";
    public static final String PREFERENCE_LOCALE = "diaro.locale";
    public static final String PREFERENCE_DATA_CHANGED = "diaro.data_changed";
    public static final String PREFERENCE_LAST_MAINVIEW = "diaro.last_mainview";
    public static final String PREFERENCE_WELCOME_POPUP_SHOWN_VERSION_CODE = "diaro.welcome_popup_shown";
    public static final String PREFERENCE_UPDATE_POPUP_SHOWN_VERSION_CODE = "diaro.update_popup_shown";
    public static final String PREFERENCE_FIRST_DAY_OF_WEEK = "diaro.first_day_of_week";
    public static final String PREFERENCE_ROW_HEIGHT = "diaro.row_height";
    public static final String PREFERENCE_EXIT_WITHOUT_CONFIRMATION = "diaro.exit_without_confirmation";
    public static final String PREFERENCE_LAST_CHECK_FOR_PURCHASES = "diaro.last_check";
    public static final String PREFERENCE_SYNC_AUTOMATICALLY = "diaro.sync_automatically";
    public static final String PREFERENCE_SYNC_WIFI_ONLY = "diaro.sync_wifi_only";
    public static final String PREFERENCE_TEXT_SIZE = "diaro.text_size";
    public static final String PREFERENCE_DROPBOX_CONNECTED_ACCOUNT = "diaro.dropbox_account_connected";
    public static final String PREFERENCE_DROPBOX_LAST_SYNCED_FILE_REVISION = "diaro.last_synced_file_revision";
    public static final String PREFERENCE_DROPBOX_DELTA_CURSOR = "diaro.dropbox_cursor";
    public static final String PREFERENCE_DROPBOX_LAST_SYNC_DATE = "diaro.dropbox_last_sync_date";
    public static final String PREFERENCE_TIME_TO_WRITE_NOTIFICATION_WEEKDAYS = "diaro.ttw_notification_weekdays";
    public static final String PREFERENCE_TIME_TO_WRITE_NOTIFICATION_TIME = "diaro.ttw_notification_time";
    public static final String PREFERENCE_PASSCODE = "diaro.passcode";
    public static final String PREFERENCE_SYNC_COMPLETE = "diaro.sync_complete";
    public static final String PREFERENCE_TIME_FORMAT = "diaro.time_format";
    public static final String PREFERENCE_AUTOMATIC_LOCATION = "diaro.automatic_location";

    /**
     * Text size levels in ascending order from 0 to 3.
     */
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_NORMAL = 1;
    public static final int SIZE_LARGE = 2;
    public static final int SIZE_X_LARGE = 3;

    /**
     * Carried through to the caller's result so it knows whether a restart was requested in some
     * settings sub-screen.
     */
    private boolean resultRestart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleAndPreferencesXML();

        // The starting intent must carry extras, otherwise getExtras() returns null here. A
        // missing "resultRestart" key reads as false.
        resultRestart = getIntent().getExtras().getBoolean("resultRestart");
    }

    protected void setTitleAndPreferencesXML() {
        addPreferencesFromResource(R.xml.preferences);

        // Each key must exist in R.xml.preferences, because setPreferenceOnClick dereferences the
        // found preference without a check.
        setPreferenceOnClick("PRO_VERSION");
        setPreferenceOnClick("GROUP_GENERAL");
        setPreferenceOnClick("GROUP_SYNC");
        setPreferenceOnClick("BACKUP_RESTORE");
        setPreferenceOnClick("GROUP_APPEARANCE");
        setPreferenceOnClick("GROUP_SUPPORT");
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                exitSettings();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Back is handled on key up and goes through exitSettings, so the flag is returned. Returning
     * true keeps the default back handling from running.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitSettings();
                result = true;
                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }

        return result;
    }

    /**
     * Always reports RESULT_CANCELED; the caller learns about a restart only from the extra.
     */
    private void exitSettings() {
        Intent i = new Intent();
        i.putExtra("resultRestart", resultRestart);
        setResult(RESULT_CANCELED, i);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Static.logError("requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);

        // Calling setPreferenceOnClick again recomputes the entry's title, so it changes to "pro
        // version" after a successful purchase.
        if (requestCode == 14) {
            setPreferenceOnClick("PRO_VERSION");
        } else if (requestCode == 10) {
            // A sub-screen that returns no intent leaves the current flag as it was.
            if (data != null) {
                resultRestart = data.getExtras().getBoolean("resultRestart");
            }
            if (resultRestart) {
                // Example: with the flag set, an appearance screen returning RESULT_FIRST_USER is
                // reopened with resultRestart true. Any other result code makes this screen finish
                // with RESULT_FIRST_USER, passing the restart request up. Results for request 41
                // are ignored.
                if (resultCode == RESULT_FIRST_USER) {
                    Intent intent = new Intent(this, ActivitySettingsAppearanceGroup.class);
                    intent.putExtra("resultRestart", true);
                    startActivityForResult(intent, 10);
                } else {
                    Intent i = new Intent();
                    i.putExtra("resultRestart", true);
                    setResult(RESULT_FIRST_USER, i);
                    finish();
                }
            }
        }
    }

    private void setPreferenceOnClick(String key) {
        Preference preference = this.findPreference(key);
        preference.setOnPreferenceClickListener(this);

        // The title reflects the current pro status each time this runs for the pro entry.
        if (key.equals("PRO_VERSION")) {
            if (Static.isProVersion(this, diaroState.prefs)) {
                preference.setTitle(R.string.diaro_pro_version);
            } else {
                preference.setTitle(R.string.get_diaro_pro_version);
            }
        }
    }

    public boolean onPreferenceClick(Preference preference) {
        String prefKey = preference.getKey();

        if (prefKey.equals("PRO_VERSION")) {
            diaroState.goToBuyProVersionActivity();
        } else if (prefKey.equals("GROUP_GENERAL")) {
            Intent intent = new Intent(this, ActivitySettingsGeneralGroup.class);
            // putExtra creates the intent's extras bundle, so a started screen that reads
            // getExtras() receives a non-null bundle.
            intent.putExtra("", "");
            startActivityForResult(intent, 10);
        } else if (prefKey.equals("GROUP_SYNC")) {
            Intent intent = new Intent(this, ActivitySettingsSyncGroup.class);
            intent.putExtra("", "");
            startActivityForResult(intent, 10);
        } else if (prefKey.equals("BACKUP_RESTORE")) {
            Intent intent = new Intent(this, ActivityBackupRestore.class);
            intent.putExtra("", "");
            startActivityForResult(intent, 41);
        } else if (prefKey.equals("GROUP_APPEARANCE")) {
            Intent intent = new Intent(this, ActivitySettingsAppearanceGroup.class);
            intent.putExtra("", "");
            startActivityForResult(intent, 10);
        } else if (prefKey.equals("GROUP_SUPPORT")) {
            Intent intent = new Intent(this, ActivitySettingsSupportGroup.class);
            intent.putExtra("", "");
            startActivityForResult(intent, 10);
        }
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
