/*
 * Robolectric tests of Diaro's first start and of its entry list. A first start shows one seeded
 * entry under the current month's pinned header, plus the seeded categories and tags. An entry
 * written straight into the database appears only after refreshEntriesList, sorted newest first,
 * with its own month header and no divider under the last row.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;

import com.valtalio.Diaro.Database.DBAdapter;
import com.valtalio.Diaro.Other.Static;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaroStartTest {

    private Diaro diaro;

    @Before
    public void start() {
        Screen.inlineTasks();
        // Each test starts from a fresh Diaro on a new database, so the list starts with the
        // single seeded entry.
        diaro = Screen.startDiaro();
    }

    @Test
    public void firstStartShowsSeededEntryCategoriesAndTags() {
        List<String> rows = Screen.texts(diaro, R.id.PINNED_HEADER_LIST);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Get started with Diaro app!"));
        // the first month's header is the pinned one
        assertEquals(diaroMonthHeader(System.currentTimeMillis()), Screen.text(Screen.row(diaro, R.id.PINNED_HEADER_LIST, 0), R.id.HEADER_TEXT));

        String categories = String.join("\n", Screen.texts(diaro, R.id.CATEGORIES_LIST));
        for (String name : new String[] {"Business", "Entertainment", "Friends", "Love", "Vacations"}) {
            assertTrue(categories, categories.contains(name));
        }
        String tags = String.join("\n", Screen.texts(diaro, R.id.TAGS_LIST));
        for (String name : new String[] {"Dream", "Idea", "Movie"}) {
            assertTrue(tags, tags.contains(name));
        }
    }

    @Test
    public void entryAddedToDatabaseShowsAfterRefreshNewestFirst() {
        Calendar older = Calendar.getInstance();
        // Two months back puts the entry in another month, so its row carries its own header text.
        older.add(Calendar.MONTH, -2);
        ContentValues cv = new ContentValues();
        cv.put(DBAdapter.KEY_ENTRY_DATE, older.getTimeInMillis());
        cv.put(DBAdapter.KEY_ENTRY_NAME, "Trip to the sea");
        cv.put(DBAdapter.KEY_ENTRY_TEXT, "Sand and waves");
        cv.put(DBAdapter.KEY_ENTRY_PARENT, "0");
        cv.put("uid", "testuid0001");
        // Inserted behind the app's back, so it shows only after the refresh below.
        Static.getDB(diaro, diaro.diaroState.prefs).insertToDatabase(DBAdapter.DB_PREFIX + DBAdapter.TABLE_ENTRIES, cv);

        diaro.refreshEntriesList(false);
        Screen.settle();

        List<String> rows = Screen.texts(diaro, R.id.PINNED_HEADER_LIST);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Get started with Diaro app!"));
        assertTrue(rows.get(1), rows.get(1).contains("Trip to the sea"));
        assertTrue(rows.get(1), rows.get(1).contains(diaroMonthHeader(older.getTimeInMillis())));
        // no divider under the last row of the list
        assertEquals(View.GONE, Screen.row(diaro, R.id.PINNED_HEADER_LIST, 1).findViewById(R.id.list_divider).getVisibility());
    }

    private String diaroMonthHeader(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // getMonth takes a 1-based month. The list header reads "Month, Year" with a comma, unlike
        // the calendar's "Month Year".
        return diaro.diaroState.getMonth(c.get(Calendar.MONTH) + 1, 0) + ", " + c.get(Calendar.YEAR);
    }
}
