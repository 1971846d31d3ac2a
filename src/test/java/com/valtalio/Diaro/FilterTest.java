/*
 * Checks how the main list narrows by category, tag and search, and how Back removes those filters
 * before asking to exit. Setup writes two categories, two tags and three entries dated one, two
 * and three days back straight into the database, then builds the Diaro activity, whose list also
 * holds one seeded entry. shown condenses the list into the known titles in row order followed by
 * the top line's texts, so one string states both the rows and the active filters with their
 * count. Side menu rows are clicked through clickRow, searches arrive as a new search intent, and
 * Back goes through onKeyUp.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.valtalio.Diaro.Billing.ActivityProVersion;
import com.valtalio.Diaro.Database.DBAdapter;
import com.valtalio.Diaro.Other.Static;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

/** The entry list's filters (side menu categories and tags, search) and Back/exit. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private ActivityController<Diaro> controller;
    private Diaro diaro;

    /** Two categories, two tags and three entries made for filtering, then the program's start. */
    @Before
    public void start() {
        Screen.inlineTasks();
        // The "diaro" preferences file is used for the database before the activity exists.
        DBAdapter db = Static.getDB(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getSharedPreferences("diaro", 0));
        insert(db, "diaro_categories", "uid", "catwork", "category_name", "Work", "position", "6");
        insert(db, "diaro_categories", "uid", "cattrip", "category_name", "Trips", "position", "7");
        insert(db, "diaro_tags", "uid", "tagsea", "tag_name", "Sea");
        insert(db, "diaro_tags", "uid", "taghill", "tag_name", "Hills");
        long day = 86400000L;
        long now = System.currentTimeMillis();
        // Tags are stored as comma-wrapped UIDs; the dates are one, two and three days in the
        // past, so the list order below the seeded entry of today is Budget meeting, Harbour walk,
        // Ridge hike.
        insert(db, "diaro_entries", "uid", "e1", "entry_name", "Budget meeting", "parent", "catwork",
                "tags", ",taghill,", "date", String.valueOf(now - day));
        insert(db, "diaro_entries", "uid", "e2", "entry_name", "Harbour walk", "text", "boats and gulls",
                "parent", "cattrip", "tags", ",tagsea,", "date", String.valueOf(now - 2 * day));
        insert(db, "diaro_entries", "uid", "e3", "entry_name", "Ridge hike", "parent", "cattrip",
                "tags", ",taghill,tagsea,", "date", String.valueOf(now - 3 * day));
        controller = Robolectric.buildActivity(Diaro.class).setup();
        diaro = controller.get();
        Screen.settle();
    }

    /**
     * kv holds key, value pairs; an odd count throws at the missing value.
     */
    private static void insert(DBAdapter db, String table, String... kv) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            cv.put(kv[i], kv[i + 1]);
        }
        db.insertToDatabase(table, cv);
    }

    /** The shown entries (title of each row, "Get started" for the seeded one) and the top line. */
    private String shown() {
        StringBuilder out = new StringBuilder();
        for (String row : Screen.texts(diaro, R.id.MAINVIEW_LIST)) {
            // Each row is checked against every title, and "No entries" stands for the row an
            // empty list shows.
            for (String title : new String[] {"Get started", "Budget meeting", "Harbour walk", "Ridge hike", "No entries"}) {
                if (row.contains(title)) {
                    out.append(title).append("; ");
                }
            }
        }
        // The top line's texts follow, joined by spaces, such as "All entries 4".
        return out + String.join(" ", Screen.texts(diaro, R.id.TOP_LINE));
    }

    /**
     * The seeded entry and the three inserted ones, with the unfiltered top line counting 4.
     */
    private static final String ALL = "Get started; Budget meeting; Harbour walk; Ridge hike; All entries 4";

    /** Clicks the row of side menu list listId that shows text. */
    private void clickRow(int listId, String text) {
        ListView list = (ListView) diaro.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Screen.texts(row).contains(text)) {
                Screen.click(row);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private void back() {
        // Back is sent straight to onKeyUp, where the list handles it.
        diaro.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screen.settle();
    }

    private void search(String query) {
        // The search intent reaches the running activity as a new intent.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        Screen.settle();
    }

    /** The next screen the list asked for with startActivityForResult, past the welcome popup. */
    private IntentForResult asked() {
        IntentForResult next = shadowOf(diaro).getNextStartedActivityForResult();
        // When the first queued request has code 22 it is skipped and the one after is returned,
        // which may be null.
        return next != null && next.requestCode == 22 ? shadowOf(diaro).getNextStartedActivityForResult() : next;
    }

    private List<String> suggestions() throws InterruptedException {
        Uri uri = Uri.parse("content://" + SearchProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        List<String> found = new java.util.ArrayList<>();
        // Polls up to 200 times, 10 ms apart (about two seconds), and stops at the first non-empty
        // answer.
        for (int tries = 0; tries < 200 && found.isEmpty(); tries++) {
            Thread.sleep(10); // saveRecentQuery writes on a background thread
            try (Cursor c = diaro.getContentResolver().query(uri, null, null, new String[] {""}, null)) {
                while (c.moveToNext()) {
                    found.add(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)));
                }
            }
        }
        return found;
    }

    @Test
    public void categoryFilterFromSideMenuIsClearedFromTopLineOrBack() {
        assertEquals(ALL, shown());
        clickRow(R.id.CATEGORIES_LIST, "Trips");
        // Both Trips entries show, and the top line names the category with its count of 2.
        assertEquals("Harbour walk; Ridge hike; Trips 2", shown());
        Screen.click(diaro.findViewById(R.id.TOP_LINE_CATEGORY));
        assertEquals(ALL, shown());
        Screen.click(diaro.findViewById(R.id.NO_CATEGORY_ROW));
        // Only the seeded entry has no category.
        assertEquals("Get started; " + diaro.getString(R.string.unspecified_category_name) + " 1", shown());
        back();
        assertEquals(ALL, shown());
    }

    @Test
    public void tagFilterShowsEntriesWithAnyCheckedTagAndHeaderClearsIt() {
        clickRow(R.id.TAGS_LIST, "Sea");
        assertEquals("Harbour walk; Ridge hike; Sea 2", shown());
        clickRow(R.id.TAGS_LIST, "Hills");
        // Checked tags combine with or: Hills or Sea covers all three inserted entries.
        assertEquals("Budget meeting; Harbour walk; Ridge hike; Hills, Sea 3", shown());
        Screen.click(diaro.findViewById(R.id.TAGS_HEADER));
        assertEquals(ALL, shown());
        // Clearing the filter keeps the tags, listed alphabetically with the two inserted ones
        // among them.
        assertEquals("[Dream, Hills, Idea, Movie, Sea]", Screen.texts(diaro, R.id.TAGS_LIST).toString());
    }

    @Test
    public void searchFiltersTheListAndIsSavedAsRecentSuggestion() throws Exception {
        assertTrue(diaro.onSearchRequested());
        search("gulls");
        assertEquals("Harbour walk; gulls 1", shown());
        assertEquals(List.of("gulls"), suggestions());
        search("volcano");
        // No match shows the "No entries" row and a count of 0.
        assertEquals("No entries; volcano 0", shown());
        Screen.click(diaro.findViewById(R.id.TOP_LINE_SEARCH));
        assertEquals(ALL, shown());
    }

    @Test
    public void backOnTheUnfilteredListAsksToExitAndOkFinishes() {
        back();
        IntentForResult exit = asked();
        assertEquals(19, exit.requestCode);
        Activity dialog = Robolectric.buildActivity(DialogConfirm.class, exit.intent).setup().get();
        assertTrue(Screen.texts(dialog.findViewById(android.R.id.content)).contains(diaro.getString(R.string.exit_confirm_text)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.GET_PRO).getVisibility());
        dialog.findViewById(R.id.OK).performClick();
        // Earlier broadcasts are cleared, so the first one left is the one sent on finishing.
        shadowOf(diaro).clearBroadcastIntents();
        shadowOf(diaro).receiveResult(exit.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(diaro.isFinishing());
        assertEquals("DO_AUTO_SYNC", shadowOf(diaro).getBroadcastIntents().get(0).getStringExtra("BROADCAST_DO"));
    }

    @Test
    public void backUnwindsTagsSearchCategoryBeforeExitDialogWhoseGetProOpensPurchase() {
        clickRow(R.id.CATEGORIES_LIST, "Trips");
        clickRow(R.id.TAGS_LIST, "Sea");
        search("hike");
        assertEquals("Ridge hike; hike Trips Sea 1", shown());
        // Each Back removes one filter: tags first, then the search, then the category.
        back();
        assertEquals("Ridge hike; hike Trips 1", shown());
        back();
        assertEquals("Harbour walk; Ridge hike; Trips 2", shown());
        back();
        assertEquals(ALL, shown());
        // Clearing the last filter asks nothing; only the next Back opens the exit dialog.
        assertEquals(null, asked());
        back();
        IntentForResult exit = asked();
        Activity dialog = Robolectric.buildActivity(DialogConfirm.class, exit.intent).setup().get();
        dialog.findViewById(R.id.GET_PRO).performClick();
        shadowOf(diaro).receiveResult(exit.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // Get Pro leaves the list open and starts the purchase screen instead.
        assertFalse(diaro.isFinishing());
        assertEquals(ActivityProVersion.class.getName(), asked().intent.getComponent().getClassName());
        // with "exit without confirmation" set, Back leaves at once
        diaro.diaroState.prefs.edit().putBoolean("diaro.exit_without_confirmation", true).commit();
        back();
        assertTrue(diaro.isFinishing());
        assertEquals(null, asked());
    }
}
