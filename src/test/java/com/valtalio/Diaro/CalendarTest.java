/*
 * Robolectric tests of the main screen's switch between list and calendar, and of the calendar's
 * year, month and day views. Entries are written straight into the database with entry(), then
 * Diaro is started and navigation item 1 selects the calendar. The helpers move through the views
 * by clicking the CalendarView's up/previous/next/today controls and read counts from its child
 * layout and its _currentYear and _days fields. One test changes the default time zone, so the
 * zone is captured when the test instance is created and restored after each test.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtalio.Diaro.Calendar.CalendarView;
import com.valtalio.Diaro.Other.Static;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The entry list's List/Calendar switch and its calendar (year, month and day views). */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * JUnit makes a new instance for each test, so this holds the zone as it was before the test
     * changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Diaro diaro;

    @Before
    public void inline() {
        Screen.inlineTasks();
    }

    @After
    public void resetZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * m is a 0-based Calendar month. clear() zeroes the seconds and milliseconds, so the stored
     * time is exactly the given minute in the current default zone. For this reason it must run
     * after any setDefault. photoCount feeds the calendar's photo counts.
     */
    private static void entry(String uid, String name, int y, int m, int d, int h, int min, int photos) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("diaro", 0);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min);
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("date", c.getTimeInMillis());
        cv.put("entry_name", name);
        cv.put("parent", "0");
        cv.put("photoCount", photos);
        Static.getDB(RuntimeEnvironment.getApplication(), prefs).insertToDatabase("diaro_entries", cv);
    }

    private CalendarView cal() {
        return diaro.calendarView;
    }

    /** From the month view: up to the year view, then prev/next to year. */
    private void toYear(int year) {
        Screen.click(cal().findViewById(R.id.up));
        // Each previous or next click moves the year view by one year, so the loop stops only on
        // the wanted year.
        while (cal()._currentYear != year) {
            Screen.click(cal().findViewById(cal()._currentYear > year ? R.id.previous : R.id.next));
        }
    }

    /** Clicks the year view's cell of month (0-based). */
    private void openMonth(int month) {
        ((ViewGroup) ((ViewGroup) cal().findViewById(R.id.months)).getChildAt(month / 4)).getChildAt(month % 4).performClick();
        // The clicked month cell comes from the months grid of rows of four: row month/4, column
        // month%4.
        Screen.settle();
    }

    /** The cell of day in the shown month. */
    private View dayCell(int day) {
        ViewGroup days = cal()._days;
        // Scans the six-by-seven grid. Only cells whose tag begins with 0 match, so a cell with
        // the same day number and another first tag value is skipped.
        for (int r = 0; r < 6; r++) {
            ViewGroup row = (ViewGroup) days.getChildAt(r);
            for (int c = 0; c < 7; c++) {
                ViewGroup cell = (ViewGroup) row.getChildAt(c);
                int[] tag = (int[]) cell.getChildAt(0).getTag();
                if (tag[0] == 0 && tag[1] == day) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell " + day);
    }

    private String count(View cell) {
        // The second child holds the entry count; it is an empty string on a day with no entries,
        // as March 6 shows.
        return ((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString();
    }

    /** A year view month cell's photo and entry counts: "photos/entries". */
    private String monthCounts(int month) {
        // Row month/4, column month%4; for example MAY (4) is row 1, column 0. The photo count
        // comes first, so March with 2 photos and 3 entries reads "2/3", and an empty April reads
        // "/".
        ViewGroup row = (ViewGroup) ((ViewGroup) cal().findViewById(R.id.months)).getChildAt(month / 4);
        ViewGroup counts = (ViewGroup) ((ViewGroup) row.getChildAt(month % 4)).getChildAt(1);
        return ((TextView) counts.getChildAt(0)).getText() + "/" + ((TextView) counts.getChildAt(1)).getText();
    }

    private String topLine() {
        return String.join(" ", Screen.texts(diaro, R.id.TOP_LINE));
    }

    private void selectView(int position) {
        // Index 0 is the list and 1 is the calendar. The choice is stored in diaro.last_mainview
        // and used on the next start.
        diaro.getSupportActionBar().setSelectedNavigationItem(position);
        Screen.settle();
    }

    private String up() {
        return ((TextView) cal().findViewById(R.id.up)).getText().toString();
    }

    private String thisMonth() {
        Calendar now = Calendar.getInstance();
        // getMonth takes a 1-based month, hence the +1. This builds the same "March 2024" form
        // that the up control shows for a month.
        return diaro.diaroState.getMonth(now.get(Calendar.MONTH) + 1, 0) + " " + now.get(Calendar.YEAR);
    }

    @Test
    public void listOrCalendarChoiceIsKeptForTheNextStart() {
        diaro = Screen.startDiaro();
        selectView(1);
        assertEquals(View.VISIBLE, diaro.findViewById(R.id.MAINVIEW_CALENDAR).getVisibility());
        assertEquals(View.GONE, diaro.findViewById(R.id.MAINVIEW_LIST).getVisibility());
        assertEquals(thisMonth(), up());
        assertTrue(topLine(), topLine().startsWith(diaro.getString(R.string.month_entries)));

        // A second start must come back to the calendar, because index 1 was stored.
        diaro = Screen.startDiaro();
        assertEquals(1, diaro.getSupportActionBar().getSelectedNavigationIndex());
        assertEquals(View.VISIBLE, diaro.findViewById(R.id.MAINVIEW_CALENDAR).getVisibility());
        selectView(0);
        assertEquals(View.GONE, diaro.findViewById(R.id.MAINVIEW_CALENDAR).getVisibility());
        assertTrue(String.join(" ", Screen.texts(diaro, R.id.MAINVIEW_LIST)).contains("Get started with Diaro app!"));
        assertEquals(diaro.getString(R.string.all_entries) + " 1", topLine());
        assertEquals(0, diaro.diaroState.prefs.getInt("diaro.last_mainview", -1));
    }

    @Test
    public void yearMonthAndDayViewsCountEntriesAndPhotosAndListTheDay() {
        entry("c1", "Morning run", 2024, Calendar.MARCH, 5, 7, 0, 2);
        entry("c2", "Dinner", 2024, Calendar.MARCH, 5, 20, 0, 0);
        entry("c3", "Spring", 2024, Calendar.MARCH, 20, 12, 0, 0);
        entry("c4", "May day", 2024, Calendar.MAY, 1, 12, 0, 0);
        diaro = Screen.startDiaro();
        selectView(1);
        toYear(2024);
        assertEquals("2024", up());
        assertEquals(diaro.getString(R.string.year_entries) + " 4", topLine());
        assertEquals("2/3 /1 /", monthCounts(Calendar.MARCH) + " " + monthCounts(Calendar.MAY) + " " + monthCounts(Calendar.APRIL));

        openMonth(Calendar.MARCH);
        assertEquals("March 2024", up());
        assertEquals(diaro.getString(R.string.month_entries) + " 3", topLine());
        // March 5 has two entries, March 20 has one and March 6 has none, which gives "2 1 " with
        // an empty third count.
        assertEquals("2 1 ", count(dayCell(5)) + " " + count(dayCell(20)) + " " + count(dayCell(6)));

        Screen.click(dayCell(5));
        assertEquals("Tuesday, March 05, 2024", up());
        // The day list is newest first: Dinner at 20:00 comes before Morning run at 07:00.
        List<String> rows = Screen.texts(diaro, R.id.PINNED_HEADER_LIST);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Dinner"));
        assertTrue(rows.get(1), rows.get(1).contains("Morning run"));
        // Next moves to March 6, which has no entries.
        Screen.click(cal().findViewById(R.id.next));
        assertEquals(diaro.getString(R.string.day_entries) + " 0", topLine());
        diaro.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("March 2024", up()); // Back leads from the day to its month
        Screen.click(cal().findViewById(R.id.today));
        assertEquals(thisMonth(), up());
    }

    /** A day was taken as 24 hours, and the last hour of a 25-hour day was lost. */
    @Test
    public void lastHourOfTheDayWhenClocksGoBackIsCountedInThatDayMonthAndYear() {
        // In Berlin, October 31, 2027 is the Sunday when clocks go back, so it lasts 25 hours.
        // Midnight plus 24 hours is 23:00 local, and the 23:30 entry lies after that.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        entry("d1", "Late night", 2027, Calendar.OCTOBER, 31, 23, 30, 0);
        diaro = Screen.startDiaro();
        selectView(1);
        toYear(2027);
        openMonth(Calendar.OCTOBER);
        assertEquals("1", count(dayCell(31)));
        Screen.click(dayCell(31));
        assertTrue(String.join(" ", Screen.texts(diaro, R.id.PINNED_HEADER_LIST)).contains("Late night"));
        Screen.click(cal().findViewById(R.id.up));
        // Two ups lead from the day to its month and then to the year. "/1" means no photos and
        // one entry.
        Screen.click(cal().findViewById(R.id.up));
        assertEquals("/1", monthCounts(Calendar.OCTOBER));
    }
}
