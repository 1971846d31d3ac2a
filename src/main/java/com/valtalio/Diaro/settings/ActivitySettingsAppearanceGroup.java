/*
 * Shows the appearance settings screen and turns a tap on any of its six preferences into a
 * chooser activity started for a result, then stores the chosen value and tells the rest of the
 * app. A tap goes through onPreferenceClick to one show...Dialog method. That method sets
 * diaroState.dialogActivityIsOpen, fills an Intent with a title, icon, current selection and
 * option list, and starts it with its own request code (35 to 39, or 44). onActivityResult matches
 * the request code, writes the returned value into diaroState.prefs, and then either finishes with
 * a restart request (locale, UI color) or sends a DO_REFRESH_ENTRIES broadcast (the other four).
 * The request codes used in the show methods and in onActivityResult must stay paired.
 */
package com.valtalio.Diaro.Settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.provider.Settings;

import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockPreferenceActivity;
import com.valtalio.Diaro.DialogOptionsMenu;
import com.valtalio.Diaro.Other.OptionsMenuParcel;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.util.ArrayList;

public class ActivitySettingsAppearanceGroup extends
        Type_SherlockPreferenceActivity implements
        Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleAndPreferencesXML();
    }

    private void setTitleAndPreferencesXML() {
        diaroState.setActionBarSubtitle(getSupportActionBar(),
                R.string.settings_appearance);

        // The XML must be loaded before the setPreferenceOnClick calls, because findPreference
        // only finds keys defined by this resource.
        addPreferencesFromResource(R.xml.preferences_appearance);

        // Locale
        setPreferenceOnClick("LOCALE");
        // UI color
        setPreferenceOnClick("UI_COLOR");
        // Time format
        setPreferenceOnClick("TIME_FORMAT");
        // First day of week
        setPreferenceOnClick("FIRST_DAY_OF_WEEK");
        // Text size
        setPreferenceOnClick("TEXT_SIZE");
        // Row height
        setPreferenceOnClick("ROW_HEIGHT");
    }

    /**
     * If the key is absent from the loaded XML, findPreference returns null and the next line
     * throws a NullPointerException.
     */
    private void setPreferenceOnClick(String key) {
        Preference pref = findPreference(key);
        pref.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String prefKey = preference.getKey();

        // Keys here must match those registered in setTitleAndPreferencesXML; any other key falls
        // through and nothing opens.
        if (prefKey.equals("LOCALE")) {
            showChangeLocaleDialog();
        } else if (prefKey.equals("UI_COLOR")) {
            showChangeUIColorDialog();
        } else if (prefKey.equals("TIME_FORMAT")) {
            showChangeTimeFormatDialog();
        } else if (prefKey.equals("FIRST_DAY_OF_WEEK")) {
            showChangeFirstDayOfWeekDialog();
        } else if (prefKey.equals("TEXT_SIZE")) {
            showChangeEntryTextSizeDialog();
        } else if (prefKey.equals("ROW_HEIGHT")) {
            showChangeRowHeightDialog();
        }
        // Returning false reports the click as not consumed, so the framework's default click
        // handling still runs.
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                break;
        }
        // Every menu item is reported as handled, but only the home button closes the screen.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch requires RESULT_OK, so a cancelled chooser leaves the stored preferences
        // untouched.
        if (requestCode == 35 && resultCode == RESULT_OK) {
            String option = data.getExtras().getString("option");
            String valueFromPrefs = diaroState.prefs.getString("diaro.locale",
                    null);
            // An unchanged choice skips the restart; when diaro.locale was never stored (null),
            // any choice is saved, even one matching the current system locale.
            if (valueFromPrefs != null && option.equals(valueFromPrefs)) {
                // Same value selected, nothing to save
            } else {
                diaroState.prefs.edit().putString("diaro.locale", option)
                        .commit();
                // Restart the app
                Intent resultIntent = new Intent();
                resultIntent.putExtra("resultRestart", true);
                // RESULT_FIRST_USER with resultRestart set hands the restart request back to the
                // activity that opened this screen, and finish returns to it at once.
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        } else if (requestCode == 44 && resultCode == RESULT_OK) {
            // The color chooser returns its value under "colorName", not "option" like the other
            // choosers.
            String colorName = data.getExtras().getString("colorName");
            String valueFromPrefs = diaroState.prefs.getString(
                    "diaro.ui_color", null);
            if (valueFromPrefs != null && colorName.equals(valueFromPrefs)) {
                // Same value selected, nothing to save
            } else {
                diaroState.prefs.edit()
                        .putString("diaro.ui_color", colorName).commit();

                // Trigger update of widgets
                Intent initialUpdateIntent = new Intent(
                        "android.appwidget.action.APPWIDGET_UPDATE");
                // A color change also broadcasts the standard widget update action so that
                // home-screen widgets can redraw.
                sendBroadcast(initialUpdateIntent);

                // Restart the app
                Intent resultIntent = new Intent();
                resultIntent.putExtra("resultRestart", true);
                setResult(RESULT_FIRST_USER, resultIntent);
                finish();
            }
        } else if (requestCode == 36 && resultCode == RESULT_OK) {
            String option = data.getExtras().getString("option");

            // The option arrives as text, e.g. "24", and is stored as the int 24; a non-numeric
            // option would make parseInt throw NumberFormatException.
            diaroState.prefs.edit()
                    .putInt("diaro.time_format", Integer.parseInt(option))
                    .commit();

            ArrayList<String> params = new ArrayList<String>();
            params.add("PARAM_UPDATE_TIME");
            // Unlike the locale and color branches, this one keeps the screen open and only asks
            // the receiver to refresh entries, passing PARAM_UPDATE_TIME.
            Static.sendDiaroBroadcast(this,
                    "BROADCAST_RECEIVER_IN_DIARO",
                    "DO_REFRESH_ENTRIES", params);
        } else if (requestCode == 37 && resultCode == RESULT_OK) {
            String option = data.getExtras().getString("option");

            diaroState.prefs.edit()
                    .putInt("diaro.first_day_of_week", Integer.parseInt(option))
                    .commit();

            ArrayList<String> params = new ArrayList<String>();
            params.add("PARAM_REFRESH_CALENDAR");
            // This broadcast passes PARAM_REFRESH_CALENDAR so the refresh also covers the
            // calendar.
            Static.sendDiaroBroadcast(this,
                    "BROADCAST_RECEIVER_IN_DIARO",
                    "DO_REFRESH_ENTRIES", params);
        } else if (requestCode == 38 && resultCode == RESULT_OK) {
            String option = data.getExtras().getString("option");

            diaroState.prefs.edit()
                    .putInt("diaro.text_size", Integer.parseInt(option))
                    .commit();

            // No extra parameters are passed, so the refresh request carries only
            // DO_REFRESH_ENTRIES.
            Static.sendDiaroBroadcast(this,
                    "BROADCAST_RECEIVER_IN_DIARO",
                    "DO_REFRESH_ENTRIES", null);
        } else if (requestCode == 39 && resultCode == RESULT_OK) {
            String option = data.getExtras().getString("option");

            diaroState.prefs.edit()
                    .putInt("diaro.row_height", Integer.parseInt(option))
                    .commit();

            // Same parameterless refresh as the text size branch.
            Static.sendDiaroBroadcast(this,
                    "BROADCAST_RECEIVER_IN_DIARO",
                    "DO_REFRESH_ENTRIES", null);
        }
    }

    /**
     * Change Locale dialog
     */
    private void showChangeLocaleDialog() {
        Configuration config = getBaseContext().getResources()
                .getConfiguration();
        // Keeps the first two characters of the locale string, e.g. "en_US" becomes "en", to match
        // the option codes below; it is used only as the default when no diaro.locale is stored.
        String currentLocale = config.locale.toString().substring(0, 2);

        diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(this, DialogOptionsMenu.class);
        intent.putExtra("title", R.string.settings_locale);
        intent.putExtra("icon", R.drawable.ic_action_settings);
        String selectedValue = diaroState.prefs.getString("diaro.locale",
                currentLocale);
        intent.putExtra("selectedValue", selectedValue);

        ArrayList<OptionsMenuParcel> params = new ArrayList<OptionsMenuParcel>();
        // The first entry has the code "tip" and carries the translation tip text rather than a
        // language name.
        params.add(new OptionsMenuParcel("tip", getText(
                R.string.settings_translate_tip).toString()));
        params.add(new OptionsMenuParcel("en", "English"));
        params.add(new OptionsMenuParcel("de", "Deutsch"));
        params.add(new OptionsMenuParcel("es", "Español"));
        params.add(new OptionsMenuParcel("fr", "Français"));
        params.add(new OptionsMenuParcel("it", "Italiano"));
        // The name is written with Unicode escapes rather than literal characters.
        params.add(new OptionsMenuParcel("ru", "P\u0443\u0441\u0441\u043a\u0438\u0439"));
        params.add(new OptionsMenuParcel("bg", "български"));
        params.add(new OptionsMenuParcel("cz", "Čeština"));
        params.add(new OptionsMenuParcel("lv", "Latviešu"));
        params.add(new OptionsMenuParcel("lt", "Lietuvių"));
        params.add(new OptionsMenuParcel("hu", "Magyar"));
        params.add(new OptionsMenuParcel("nl", "Nederlands"));
        params.add(new OptionsMenuParcel("pl", "Polski"));
        params.add(new OptionsMenuParcel("pt", "Português"));
        params.add(new OptionsMenuParcel("sk", "Slovenčina"));
        params.add(new OptionsMenuParcel("sv", "Svenska"));
        params.add(new OptionsMenuParcel("tr", "Türkçe"));
        params.add(new OptionsMenuParcel("zh", "中国的"));
        params.add(new OptionsMenuParcel("tw", "台灣"));
        params.add(new OptionsMenuParcel("ko", "한국의"));
        params.add(new OptionsMenuParcel("iw", "עברית"));
        intent.putParcelableArrayListExtra("options", params);

        // Request code 35 is matched by the locale branch of onActivityResult.
        startActivityForResult(intent, 35);
    }

    /**
     * Change UI Color dialog
     */
    private void showChangeUIColorDialog() {
        diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(this, DialogUIColorSelect.class);
        intent.putExtra("", "");

        // Request code 44 is matched by the color branch, which reads "colorName" from the result.
        startActivityForResult(intent, 44);
    }

    /**
     * Change time format dialog
     */
    private void showChangeTimeFormatDialog() {
        diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(this, DialogOptionsMenu.class);
        intent.putExtra("title", R.string.settings_time_format);
        intent.putExtra("icon", R.drawable.ic_action_settings);

        // The system 12/24 setting can be null when it was never set, so "12" is used in that
        // case.
        String format = Settings.System.getString(
                getContentResolver(),
                Settings.System.TIME_12_24);
        if (format == null) {
            format = "12";
        }
        // A stored diaro.time_format takes priority; the system value only supplies the default.
        // Example: system "24" with nothing stored gives selectedValue "24".
        String selectedValue = String.valueOf(diaroState.prefs.getInt(
                "diaro.time_format", Integer.parseInt(format)));
        intent.putExtra("selectedValue", selectedValue);

        ArrayList<OptionsMenuParcel> params = new ArrayList<OptionsMenuParcel>();
        params.add(new OptionsMenuParcel("12",
                getString(R.string.time_format_1)));
        params.add(new OptionsMenuParcel("24",
                getString(R.string.time_format_2)));
        intent.putParcelableArrayListExtra("options", params);

        startActivityForResult(intent, 36);
    }

    /**
     * Change first day of week dialog
     */
    private void showChangeFirstDayOfWeekDialog() {
        diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(this, DialogOptionsMenu.class);
        intent.putExtra("title", R.string.settings_first_day_of_week);
        intent.putExtra("icon", R.drawable.ic_action_settings);
        // When nothing is stored, the default selection is 1.
        String selectedValue = String.valueOf(diaroState.prefs.getInt(
                "diaro.first_day_of_week", 1));
        intent.putExtra("selectedValue", selectedValue);

        ArrayList<OptionsMenuParcel> params = new ArrayList<OptionsMenuParcel>();
        // Option codes are numbers held as text, and the 37 branch parses them back to ints before
        // storing.
        params.add(new OptionsMenuParcel(String.valueOf(7),
                getString(R.string.week_day_7)));
        params.add(new OptionsMenuParcel(String.valueOf(1),
                getString(R.string.week_day_1)));
        params.add(new OptionsMenuParcel(String.valueOf(2),
                getString(R.string.week_day_2)));
        intent.putParcelableArrayListExtra("options", params);

        startActivityForResult(intent, 37);
    }

    /**
     * Change text size dialog
     */
    private void showChangeEntryTextSizeDialog() {
        diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(this, DialogOptionsMenu.class);
        intent.putExtra("title", R.string.settings_text_size);
        intent.putExtra("icon", R.drawable.ic_action_settings);
        // The default is 1, the second of the four sizes coded 0 to 3.
        String selectedValue = String.valueOf(diaroState.prefs.getInt(
                "diaro.text_size", 1));
        intent.putExtra("selectedValue", selectedValue);

        ArrayList<OptionsMenuParcel> params = new ArrayList<OptionsMenuParcel>();
        params.add(new OptionsMenuParcel(String.valueOf(0),
                getString(R.string.settings_view_text_size1)));
        params.add(new OptionsMenuParcel(String.valueOf(1),
                getString(R.string.settings_view_text_size2)));
        params.add(new OptionsMenuParcel(String.valueOf(2),
                getString(R.string.settings_view_text_size3)));
        params.add(new OptionsMenuParcel(String.valueOf(3),
                getString(R.string.settings_view_text_size4)));
        intent.putParcelableArrayListExtra("options", params);

        startActivityForResult(intent, 38);
    }

    /**
     * Change row height dialog
     */
    private void showChangeRowHeightDialog() {
        diaroState.dialogActivityIsOpen = true;

        Intent intent = new Intent(this, DialogOptionsMenu.class);
        intent.putExtra("title", R.string.settings_row_height);
        intent.putExtra("icon", R.drawable.ic_action_settings);
        // The default is 1, out of three heights coded 0 to 2, whose labels come from the
        // settings_view_text_size strings.
        String selectedValue = String.valueOf(diaroState.prefs.getInt(
                "diaro.row_height", 1));
        intent.putExtra("selectedValue", selectedValue);

        ArrayList<OptionsMenuParcel> params = new ArrayList<OptionsMenuParcel>();
        params.add(new OptionsMenuParcel(String.valueOf(0),
                getString(R.string.settings_view_text_size1)));
        params.add(new OptionsMenuParcel(String.valueOf(1),
                getString(R.string.settings_view_text_size2)));
        params.add(new OptionsMenuParcel(String.valueOf(2),
                getString(R.string.settings_view_text_size3)));
        intent.putParcelableArrayListExtra("options", params);

        // Request code 39 is matched by the row-height branch of onActivityResult.
        startActivityForResult(intent, 39);
    }

}
