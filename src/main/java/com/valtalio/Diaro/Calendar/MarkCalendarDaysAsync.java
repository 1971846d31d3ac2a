/*
 * Counts diary entries and photos for each of the 42 cells of the CalendarView's month grid on a
 * background thread, then hands the days that have entries back to the view. The grid holds only
 * day numbers, so the loop works out whether a cell is in the previous, current or next month by
 * watching for each day 1. All counts run in one database transaction. The marker list is filled
 * in doInBackground and read in onPostExecute, which AsyncTask runs on the UI thread after the
 * background work ends.
 */
package com.valtalio.Diaro.Calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.format.Time;

import com.valtalio.Diaro.Other.Static;

import java.util.ArrayList;
import java.util.Calendar;

public class MarkCalendarDaysAsync extends AsyncTask<Object, String, Boolean> {
    private Context mContext;
    private SharedPreferences mPrefs;
    private CalendarView mCalendarViewInstance;
    private String mFilterCategoryUID;
    private String mActiveSearchText;
    private ArrayList<String> mFilterTagsArrayList;

    /**
     * Filled only on the background thread and read only after it finishes, so the view gets the
     * complete list.
     */
    private ArrayList<CalendarDayMarker> calendarDayMarkersArrayList = new ArrayList<CalendarDayMarker>();

    public MarkCalendarDaysAsync(Context context, SharedPreferences prefs, CalendarView calendarViewInstance, String filterCategoryUID,
                                 String stateSearchText, ArrayList<String> filterTagsArrayList) {
        this.mContext = context;
        this.mPrefs = prefs;
        this.mCalendarViewInstance = calendarViewInstance;

        this.mFilterCategoryUID = filterCategoryUID;
        this.mActiveSearchText = stateSearchText;
        this.mFilterTagsArrayList = filterTagsArrayList;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        Static.logError("MarkCalendarDaysAsync doInBackground()");

        try {
            // setTransactionSuccessful is reached only if every query succeeds, and the finally
            // block ends the transaction even when the loop throws.
            Static.getDB(mContext, mPrefs).mydb.beginTransaction();
            Time time = new Time();

            // -1 while in previous month's days, 0 in current month, 1 in next month
            int monthAdd = -1;
            // 42 cells are 6 weeks of 7 days. Each cell's day number is read from dayGrid.
            for (int i = 0; i < 42; i++) {
                int day = mCalendarViewInstance.dayGrid[i];
                // Each day 1 crosses a month boundary. For a grid starting 29, 30, 1, 2, cells 0
                // and 1 stay at -1 (previous month) and cell 2 moves to 0. A later day 1 moves to
                // 1 (next month). A grid starting on day 1 has no previous-month cells.
                if (day == 1) { monthAdd++; }
                int curYear = mCalendarViewInstance._currentYear;
                // Months are zero-based here. For January (0), the previous month is -1, which
                // wraps to December (11) of the year before. For December (11), the next month is
                // 12, which wraps to January (0) of the year after.
                int curMonth = (monthAdd == -1) ? mCalendarViewInstance._currentMonth - 1 : (monthAdd == 1) ? mCalendarViewInstance._currentMonth + 1 : mCalendarViewInstance._currentMonth;
                int curDay = day;
                if (monthAdd == -1) {
                    if (curMonth == -1) {
                        curMonth = 11;
                        curYear--;
                    }
                } else if (monthAdd == 1) {
                    if (curMonth == 12) {
                        curMonth = 0;
                        curYear++;
                    }
                }

                // Local midnight at the start of the cell's day, in milliseconds.
                time.set(0, 0, 0, curDay, curMonth, curYear);
                time.normalize(true);
                long timeFrom = time.toMillis(true);
                // timeTo is the last millisecond of the day (the next midnight less 1 ms; a day has
                // 23 or 25 hours when daylight saving changes), so the day's range is inclusive.
                Calendar dayEnd = Calendar.getInstance();
                dayEnd.setTimeInMillis(timeFrom);
                dayEnd.add(Calendar.DAY_OF_MONTH, 1);
                long timeTo = dayEnd.getTimeInMillis() - 1;

                // Element 0 holds the entry count and element 1 the photo count for the range,
                // after the category, search text and tag filters.
                int[] sqlValues = Static.getDB(mContext, mPrefs).countEntriesByFilters(timeFrom, timeTo, mFilterCategoryUID, mActiveSearchText, mFilterTagsArrayList);
                int entriesCount = sqlValues[0];
                int photoCount = sqlValues[1];

                if (entriesCount > 0) {
                    // The marker keeps the zero-based month computed above.
                    calendarDayMarkersArrayList.add(new CalendarDayMarker(curYear, curMonth, curDay, entriesCount, photoCount));
                }
            }
            Static.getDB(mContext, mPrefs).mydb.setTransactionSuccessful();
        } finally {
            Static.getDB(mContext, mPrefs).mydb.endTransaction();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread, so the view can be updated here.
        mCalendarViewInstance.setDaysWithEvents(calendarDayMarkersArrayList);
    }
}
