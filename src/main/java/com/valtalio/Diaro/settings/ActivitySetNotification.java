/*
 * Lets the user choose on which weekdays and at what time of day the "time to write" reminder
 * fires, and stores both choices in shared preferences. On creation it builds seven weekday
 * toggles, ordered from the configured first day of the week and each tagged with its Calendar day
 * number. It restores their checked state from a comma-separated preference string and sets the
 * time picker from a stored millisecond value. Each weekday click rewrites the day list
 * immediately. Time changes are delayed and then saved by saveTime_r. Both paths send the same
 * broadcast so the reminder alarm is registered again with the new values. The checkboxes inside
 * the weekday views are the only live record of the selection, read back by getSelectedWeekDays.
 */
package com.valtalio.Diaro.Settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class ActivitySetNotification extends Type_SherlockActivity {

    private TimePicker timePicker;

    private LinearLayout weekDaysLayout;

    private long timeFromPrefs;

    private View.OnClickListener onWeekdayClickListener;

    private ViewGroup main;

    /**
     * Saves the picked hour and minute on today's date, with seconds zeroed, as epoch millis. Only
     * the hour and minute of that value are read back in onCreate, so the stored date itself does
     * not matter.
     */
    private Runnable saveTime_r = new Runnable() {

        public void run() {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            cal.set(Calendar.SECOND, 0);
            diaroState.prefs.edit().putLong(ActivitySettings.PREFERENCE_TIME_TO_WRITE_NOTIFICATION_TIME, cal.getTimeInMillis()).commit();

            // Re-register alarm
            Static.sendDiaroBroadcast(ActivitySetNotification.this, "BROADCAST_RECEIVER_IN_SERVICE", "DO_REGISTER_TIME_TO_WRITE_NOTIFICATION", null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_notification);

        main = (ViewGroup) findViewById(R.id.MAIN);
        diaroState.setMainBackground(main);

        diaroState.setActionBarTitle(getSupportActionBar(), R.string.settings_header);
        diaroState.setActionBarSubtitle(getSupportActionBar(), R.string.settings_time_to_write_notification);

        // Flips the clicked day and then re-reads all seven checkboxes rather than editing the
        // stored string, so the preference always mirrors the views.
        onWeekdayClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                String tag = (String) v.getTag();

                ArrayList<String> activeWeekDaysList = getSelectedWeekDays();

                if (!activeWeekDaysList.contains(tag)) {
                    markActive(tag);
                } else {
                    markInactive(tag);
                }

                activeWeekDaysList = getSelectedWeekDays();

                String serializedWeekDays = "";
                // When no days are left checked the stored value stays "", which onCreate reads
                // back as an empty selection.
                if (activeWeekDaysList.size() > 0) {
                    serializedWeekDays = Static.join(activeWeekDaysList, ",");
                }

                diaroState.prefs.edit().putString(ActivitySettings.PREFERENCE_TIME_TO_WRITE_NOTIFICATION_WEEKDAYS, serializedWeekDays).commit();
                // Re-register alarms
                Static.sendDiaroBroadcast(ActivitySetNotification.this, "BROADCAST_RECEIVER_IN_SERVICE", "DO_REGISTER_TIME_TO_WRITE_NOTIFICATION", null);
            }
        };

        weekDaysLayout = (LinearLayout) this.findViewById(R.id.WEEKDAYS);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creating and adding weekdays checkboxes
        String serializedWeekDays = diaroState.prefs.getString(ActivitySettings.PREFERENCE_TIME_TO_WRITE_NOTIFICATION_WEEKDAYS, "1,2,3,4,5,6,7");

        ArrayList<String> activeWeekDaysList = new ArrayList<String>();

        // The guard matters because splitting "" on "," yields one empty element rather than an
        // empty array.
        if (!serializedWeekDays.equals("")) {
            activeWeekDaysList = new ArrayList<String>(Arrays.asList(serializedWeekDays.split(",")));
        }

        // First day of weeks (1=Sunday, 7=Saturday)
        int firstDayOfWeek = diaroState.prefs.getInt(ActivitySettings.PREFERENCE_FIRST_DAY_OF_WEEK, Calendar.SUNDAY);

        // Maps display position i to a Calendar day code. Sunday first gives 1..7. Monday first
        // gives 2..7, then position 6 (which would be 8) becomes Sunday (1). Saturday first gives
        // 7 at position 0, then positions 1..6 map to 1..6, so the order is Sat, Sun..Fri.
        for (int i = 0; i < 7; i++) {
            int dayCode = firstDayOfWeek + i;

            if ((firstDayOfWeek == Calendar.MONDAY) && (i == 6)) {
                dayCode = Calendar.SUNDAY;
            }

            if (firstDayOfWeek == Calendar.SATURDAY && i == 0) {
                dayCode = firstDayOfWeek;
            } else if (firstDayOfWeek == Calendar.SATURDAY) {
                dayCode = i;
            }

            LinearLayout weekdayContainer = new LinearLayout(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            weekdayContainer.setLayoutParams(lp);

            // Each checkbox_weekday view gets its own wrapper, so every inflated WEEKDAY can be
            // found by the tag set on it.
            inflater.inflate(R.layout.checkbox_weekday, weekdayContainer);

            LinearLayout weekday = weekdayContainer.findViewById(R.id.WEEKDAY);
            String tag = String.valueOf(dayCode);
            weekday.setTag(tag);

            TextView weekdayLabel = weekday.findViewById(R.id.WEEKDAY_LABEL);
            weekdayLabel.setText(diaroState.getDayOfWeek(dayCode, 3).toUpperCase(Locale.getDefault()));
            weekday.setOnClickListener(onWeekdayClickListener);

            // The toggle must be attached to weekDaysLayout before markActive or markInactive,
            // because both look the day up through findViewWithTag on that layout.
            this.weekDaysLayout.addView(weekdayContainer);

            if (activeWeekDaysList.contains(tag)) {
                markActive(tag);
            } else {
                markInactive(tag);
            }
        }

        timePicker = (TimePicker) findViewById(R.id.TIMEPICKER);

        // Any other time format leaves the picker in its default mode.
        if (diaroState.timeFormat.equals("HH:mm")) {
            timePicker.setIs24HourView(true);
        }

        timeFromPrefs = diaroState.prefs.getLong(ActivitySettings.PREFERENCE_TIME_TO_WRITE_NOTIFICATION_TIME, 0);

        int hh = 20;
        int mm = 0;
        // A stored 0 means no time has been saved yet, so the picker shows 20:00.
        if (timeFromPrefs > 0) {
            hh = Integer.parseInt(Static.getFormattedDateByTime(timeFromPrefs, "HH"));
            mm = Integer.parseInt(Static.getFormattedDateByTime(timeFromPrefs, "mm"));
        }
        timePicker.setCurrentHour(hh);
        timePicker.setCurrentMinute(mm);
        // The listener is attached only after the initial hour and minute are set, so restoring
        // the saved time does not schedule a save.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Cancelling the pending save first means only the last change within one second
                // reaches saveTime_r.
                diaroState.handler.removeCallbacks(saveTime_r);
                diaroState.handler.postDelayed(saveTime_r, 1000); // 1 sec, save new value after 1 sec delay. This way (if user is changing the values) it will execute after he sets what he wants, not after every value change.
            }
        });
    }

    /**
     * Looks up the days by tag in ascending order 1..7, whatever the display order. For example,
     * with Monday first and Sunday and Tuesday checked, the result is ["1","3"]. Every tag must
     * already exist in weekDaysLayout.
     */
    private ArrayList<String> getSelectedWeekDays() {
        ArrayList<String> activeWeekdaysList = new ArrayList<String>();

        for (int i = 1; i <= 7; i++) {
            String tag = String.valueOf(i);
            LinearLayout weekday = (LinearLayout) weekDaysLayout.findViewWithTag(tag);
            CheckBox weekdayCheckBox = weekday.findViewById(R.id.WEEKDAY_CHECKBOX);
            if (weekdayCheckBox.isChecked()) {
                activeWeekdaysList.add(tag);
            }
        }
        return activeWeekdaysList;
    }

    /**
     * Checks the day's box and highlights its label and underline. The checkbox state is what
     * getSelectedWeekDays reads, while the colours are only visual.
     */
    private void markActive(String tag) {
        LinearLayout weekDay = (LinearLayout) weekDaysLayout.findViewWithTag(tag);
        CheckBox weekDayCheckBox = weekDay.findViewById(R.id.WEEKDAY_CHECKBOX);
        LinearLayout weekDayLine = weekDay.findViewById(R.id.WEEKDAY_LINE);
        TextView weekDayLabel = weekDay.findViewById(R.id.WEEKDAY_LABEL);

        weekDayCheckBox.setChecked(true);

        int activeTextColor = getResources().getColor(R.color.white_color);
        int activeLineColor = getResources().getColor(R.color.pressed);

        weekDayLabel.setTextColor(activeTextColor);
        weekDayLine.setBackgroundColor(activeLineColor);
    }

    /**
     * Counterpart of markActive: unchecks the box and greys out both the label and the line.
     */
    private void markInactive(String tag) {
        LinearLayout weekDay = (LinearLayout) weekDaysLayout.findViewWithTag(tag);
        CheckBox weekDayCheckBox = weekDay.findViewById(R.id.WEEKDAY_CHECKBOX);
        LinearLayout weekdayLine = weekDay.findViewById(R.id.WEEKDAY_LINE);
        TextView weekDayLabel = weekDay.findViewById(R.id.WEEKDAY_LABEL);

        weekDayCheckBox.setChecked(false);

        int regularTextColor = getResources().getColor(R.color.grey);
        int regularLineColor = getResources().getColor(R.color.grey);

        weekDayLabel.setTextColor(regularTextColor);
        weekdayLine.setBackgroundColor(regularLineColor);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Home closes the screen. Every item is reported as handled, because the method always
        // returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
