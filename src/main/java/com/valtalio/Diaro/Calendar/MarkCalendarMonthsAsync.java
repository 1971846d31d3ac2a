/*
 * Counts entries and photos for each of the twelve months of the CalendarView's current year on a
 * background thread, then gives the months that have entries to the view in onPostExecute. Each
 * month's range runs from local midnight of day 1 to the last millisecond of the month's last day,
 * with the same filters as the day markers. Unlike the day markers, these queries run without an
 * explicit transaction.
 */
package com.valtalio.Diaro.Calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.format.Time;

import com.valtalio.Diaro.Other.Static;

import java.util.ArrayList;
import java.util.Calendar;

public class MarkCalendarMonthsAsync extends AsyncTask<Object, String, Boolean> {
    private Context mContext;
    private SharedPreferences mPrefs;
    private CalendarView mCalendarViewInstance;
    private String mFilterCategoryUID;
    private String mStateSearchText;
    private ArrayList<String> mFilterTagsArrayList;

    private ArrayList<CalendarMonthMarker> calendarMonthMarkersArrayList = new ArrayList<CalendarMonthMarker>();

    public MarkCalendarMonthsAsync(Context context, SharedPreferences prefs, CalendarView calendarViewInstance, String activeCategoryUID,
                                   String stateSearchText, ArrayList<String> filterTagsArrayList) {
        this.mContext = context;
        this.mPrefs = prefs;
        this.mCalendarViewInstance = calendarViewInstance;

        this.mFilterCategoryUID = activeCategoryUID;
        this.mStateSearchText = stateSearchText;
        this.mFilterTagsArrayList = filterTagsArrayList;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        Static.logError("MarkCalendarMonthsAsync doInBackground()");

        // One Time object is reused for both ends of every month's range.
        Time time = new Time();
        for (int i = 0; i < 12; i++) {

            int curYear = mCalendarViewInstance._currentYear;
            int curMonth = i;
            // 01 is an octal literal whose value is 1.
            int curDay = 01;

            time.set(0, 0, 0, curDay, curMonth, curYear);
            time.normalize(true);
            long timeFrom = time.toMillis(true);

            Calendar c = Calendar.getInstance();
            // The time of day stays at the current time, but only the month's length is read.
            // getActualMaximum gives 28 to 31, for example 29 for February of a leap year.
            c.set(curYear, curMonth, curDay);
            int lastMonthDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);

            Static.logError("curMonth, lastMonthDay: " + curMonth + ", " + lastMonthDay);

            // Midnight at the start of the month's last day. One day is added to it below to reach
            // the end of the range.
            time.set(0, 0, 0, lastMonthDay, curMonth, curYear);
            // The range ends at the last millisecond of the month's last day (the next midnight
            // less 1 ms, also when daylight saving changes on that day).
            c.setTimeInMillis(time.toMillis(true));
            c.add(Calendar.DAY_OF_MONTH, 1);
            long timeTo = c.getTimeInMillis() - 1;

            // Element 0 is the entry count and element 1 the photo count.
            int[] sqlValues = Static.getDB(mContext, mPrefs).countEntriesByFilters(timeFrom, timeTo, mFilterCategoryUID, mStateSearchText, mFilterTagsArrayList);
            int entriesCount = sqlValues[0];
            int photoCount = sqlValues[1];

            if (entriesCount > 0) {
                // The month is passed 1-based: curMonth 0 (January) becomes 1.
                calendarMonthMarkersArrayList.add(new CalendarMonthMarker(curMonth + 1, entriesCount, photoCount));

                Static.logError("calendarMonthMarkersArrayList ADD curMonth: " + curMonth + ", entriesCount: " + entriesCount + ", photoCount: " + photoCount);
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Called on the UI thread once all twelve months are counted.
        mCalendarViewInstance.setMonthsWithEvents(calendarMonthMarkersArrayList);
    }
}
