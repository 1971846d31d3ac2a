package com.valtalio.Diaro.Calendar;

import android.content.SharedPreferences;

import com.valtalio.Diaro.DiaroState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The date selected in CalendarView (today at first). Months are 0-based as in
 * java.util.Calendar. Every change is reported to the OnDateChangedListener. The month grid
 * starts on the first weekday chosen in settings ("diaro.first_day_of_week", a Calendar day code).
 */
public class CalendarWrapper {

    public interface OnDateChangedListener {
        public void onDateChanged(CalendarWrapper calendarWrapper);
    }

    private SharedPreferences mPrefs;
    private DiaroState mDiaroState;
    private Calendar mCalendar;
    private OnDateChangedListener mOnDateChangedListener;

    public CalendarWrapper(SharedPreferences prefs, DiaroState diaroState) {
        mPrefs = prefs;
        mDiaroState = diaroState;
        mCalendar = Calendar.getInstance();
    }

    public void setOnDateChangedListener(OnDateChangedListener l) {
        mOnDateChangedListener = l;
    }

    private void invokeDateChangedListener() {
        if (mOnDateChangedListener != null) {
            mOnDateChangedListener.onDateChanged(this);
        }
    }

    public int getYear() {
        return mCalendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return mCalendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek() {
        return mCalendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Keeps the day, cut to the length of the new month (31 in February gives 28 or 29).
     */
    public void setYearAndMonth(int year, int month) {
        int day = getDay();
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        invokeDateChangedListener();
    }

    public void setDay(int day) {
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        invokeDateChangedListener();
    }

    public void addDay(int days) {
        mCalendar.add(Calendar.DAY_OF_MONTH, days);
        invokeDateChangedListener();
    }

    public void addMonth(int months) {
        mCalendar.add(Calendar.MONTH, months);
        invokeDateChangedListener();
    }

    public void addYear(int years) {
        mCalendar.add(Calendar.YEAR, years);
        invokeDateChangedListener();
    }

    /**
     * Moves by monthOffset months (-1, 0 or 1 for a day cell of the month grid) and selects day.
     */
    public void addMonthSetDay(int monthOffset, int day) {
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.add(Calendar.MONTH, monthOffset);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        invokeDateChangedListener();
    }

    /**
     * The selected date in milliseconds, with the time of day when the calendar was made.
     */
    public long getUnixTime() {
        return mCalendar.getTimeInMillis();
    }

    public String toString(String pattern) {
        return new SimpleDateFormat(pattern).format(mCalendar.getTime());
    }

    private int getFirstDayOfWeek() {
        return mPrefs.getInt("diaro.first_day_of_week", Calendar.SUNDAY);
    }

    /**
     * 7 short weekday names, starting at the first weekday.
     */
    public String[] getShortDayNames() {
        String[] names = new String[7];
        int firstDay = getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            names[i] = mDiaroState.getDayOfWeek((firstDay - 1 + i) % 7 + 1, DateFormat.SHORT);
        }
        return names;
    }

    /**
     * 12 full month names, January first.
     */
    public String[] getFullMonthNames() {
        String[] names = new String[12];
        for (int i = 0; i < 12; i++) {
            names[i] = mDiaroState.getMonth(i + 1, DateFormat.FULL);
        }
        return names;
    }

    /**
     * First cell of the month grid: the 1st of the month, or the last first weekday before it.
     */
    public Calendar getVisibleStartDate() {
        Calendar c = (Calendar) mCalendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int offset = (c.get(Calendar.DAY_OF_WEEK) - getFirstDayOfWeek() + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        return c;
    }

    /**
     * Last moment of the last (42nd) cell of the month grid.
     */
    public Calendar getVisibleEndDate() {
        Calendar c = getVisibleStartDate();
        c.add(Calendar.DAY_OF_MONTH, 42);
        c.add(Calendar.MILLISECOND, -1);
        return c;
    }

    public Calendar getSelectedDay() {
        return (Calendar) mCalendar.clone();
    }

    /**
     * Day numbers of the 6 weeks x 7 days month grid: the end of the previous month, the month,
     * the start of the next one.
     */
    public int[] get7x6DayArray() {
        int[] days = new int[42];
        Calendar c = getVisibleStartDate();
        for (int i = 0; i < 42; i++) {
            days[i] = c.get(Calendar.DAY_OF_MONTH);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
