/*
 * Runs entries end to end from the launcher: helpers drive the real menus and picker dialogs, hand
 * each dialog's result back to the screen that opened it, and then read the database through
 * DBAdapter and the list through its row texts. Setup starts the app with its one seeded entry and
 * tasks run inline; create builds an entry through every picker and returns its UID, which entry
 * and entryCount read back. An entry opened from the list shows in ActivityEntryViewEdit, whose
 * current FragmentEntry page holds the UID, the edit mode and the fields the tests check. menu
 * builds the options menu anew on each call, so an item is found only when the activity offers it
 * at that moment.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TimePicker;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;
import com.valtalio.Diaro.Database.DBAdapter;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Tags.DialogTagAddEdit;
import com.valtalio.Diaro.ViewEdit.ActivityEntryViewEdit;
import com.valtalio.Diaro.ViewEdit.ActivityImagePager;
import com.valtalio.Diaro.ViewEdit.DialogCategorySelect;
import com.valtalio.Diaro.ViewEdit.DialogDate;
import com.valtalio.Diaro.ViewEdit.DialogLocation;
import com.valtalio.Diaro.ViewEdit.DialogTagsSelect;
import com.valtalio.Diaro.ViewEdit.DialogTime;
import com.valtalio.Diaro.ViewEdit.FragmentEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Entries: new, view, edit, swipe, share, delete, their pickers and photos, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

    /**
     * The launcher activity, whose list and options menu every helper goes through.
     */
    private Diaro diaro;
    /**
     * Read by the tests to check saved entries and tags behind the screens.
     */
    private DBAdapter db;

    @Before
    public void start() {
        Screen.inlineTasks();
        diaro = Screen.startDiaro();
        db = Static.getDB(diaro, diaro.diaroState.prefs);
    }

    @Test
    public void newEntriesAreSavedWithTheirPickedCategoryTagsDateTimeAndLocation() throws Exception {
        // Tag rows are alphabetical (Dream, Idea, Movie), so tag 1 is Idea and tag 2 is Movie;
        // months count from 0, so 4 is May and 6 is July.
        String walk = create("Morning walk", "Cold and sunny", "Business", 1, 2023, 4, 17, 9, "Vilnius");
        String film = create("Cinema", "A long film", "Friends", 2, 2023, 6, 2, 20, "");

        EntryInfo w = entry(walk);
        assertEquals("Cold and sunny", w.entryText);
        assertEquals("Business", w.entryCategoryName);
        // A single tag is stored as ",uid,", so removing the commas leaves the bare UID to look
        // up.
        assertEquals("Idea", db.getRowValueByUID("diaro_tags", w.tags.replace(",", ""), "tag_name"));
        assertEquals("Vilnius", w.location);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(w.timeStamp);
        // Calendar.MONTH counts from 0, so May reads as 4; the minute 30 is the one create always
        // sets.
        assertEquals("2023-4-17 9:30", c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH)
                + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
        EntryInfo f = entry(film);
        assertEquals("Friends", f.entryCategoryName);
        assertEquals("Movie", db.getRowValueByUID("diaro_tags", f.tags.replace(",", ""), "tag_name"));

        // newest first: the seeded entry of today, July 2023, May 2023
        List<String> rows = rows();
        assertEquals(3, rows.size());
        // Row 0 is the seeded entry dated today, so the two created entries follow at rows 1 and
        // 2, newest first.
        assertTrue(rows.get(1), rows.get(1).startsWith("July, 2023 | 02 |") && rows.get(1).contains("Cinema | A long film | Friends"));
        assertTrue(rows.get(2), rows.get(2).contains("Morning walk | Cold and sunny | Business | 1 | Vilnius"));
    }

    @Test
    public void openedEntryIsEditedSwipedSharedAndDeleted() throws Exception {
        create("Morning walk", "Cold and sunny", "Business", 1, 2023, 4, 17, 9, "");
        create("Cinema", "A long film", "Friends", 2, 2023, 6, 2, 20, "");
        // Row 1 is Cinema, since the seeded entry of today comes first.
        ActivityEntryViewEdit e = openRow(1);
        assertEquals("Cinema", page(e).entryName_EditText.getText().toString());

        menu(e, R.string.edit_diaro);
        ((EditText) page(e).getView().findViewById(R.id.ENTRY_TEXT)).setText("A short film");
        menu(e, R.string.save);
        assertTrue(rows().get(1), rows().get(1).contains("Cinema | A short film"));

        // The next page is the older entry, so the pager moves from 1 to 2.
        swipeLeft(e);
        assertEquals(2, e.mViewPager.getCurrentItem());
        assertEquals("Morning walk", page(e).entryName_EditText.getText().toString());

        menu(e, R.string.edit_share);
        // Share starts a chooser; the send intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(e).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a blank line, then the entry text.
        assertEquals("Morning walk\n\nCold and sunny", send.getStringExtra(Intent.EXTRA_TEXT));

        String walk = page(e).mRowUID;
        menu(e, R.string.delete);
        DialogConfirm confirm = Screen.open(e, DialogConfirm.class);
        confirm.findViewById(R.id.OK).performClick();
        // The confirm's OK makes the entry screen finish; its own result is then handed to the
        // list, which drops the row.
        Screen.handBack(e, confirm);
        assertTrue(e.isFinishing());
        Screen.handBack(diaro, e);
        assertEquals(0, entryCount(walk));
        List<String> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).contains("Cinema | A short film"));
    }

    /** An entry's save (FragmentEntry.saveEntry) while the database refuses writes returns, the entry unchanged. */
    @Test
    public void saveWhileTheDatabaseRefusesWritesReturnsAndKeepsTheEntry() throws Exception {
        String seed = diaro.entriesArrayList.get(0).entryUID;
        String text = entry(seed).entryText;
        ContentValues cv = new ContentValues();
        cv.put("text", "Changed");
        // a read-only database: every write fails
        db.mydb.execSQL("PRAGMA query_only = ON");
        // The write runs on a daemon thread joined for at most ten seconds, so a hang cannot stall
        // the suite; the thread being over afterwards proves updateRow returned.
        Thread save = new Thread(() -> db.updateRow("diaro_entries", seed, cv));
        save.setDaemon(true);
        save.start();
        save.join(10000);
        assertFalse(save.isAlive());
        // Writes are allowed again before the entry is read back, and its text must be the one
        // from before.
        db.mydb.execSQL("PRAGMA query_only = OFF");
        assertEquals(text, entry(seed).entryText);
    }

    @Test
    public void listLongPressOpensTheEntryForEditingOrDeletesIt() {
        String seed = diaro.entriesArrayList.get(0).entryUID;
        option(R.string.edit);
        ActivityEntryViewEdit e = Screen.open(diaro, ActivityEntryViewEdit.class);
        assertEquals(seed, page(e).mRowUID);
        // Edit from the long-press menu opens the entry already in edit mode.
        assertTrue(page(e).inEditMode);

        option(R.string.delete);
        DialogConfirm confirm = Screen.open(diaro, DialogConfirm.class);
        confirm.findViewById(R.id.OK).performClick();
        Screen.handBack(diaro, confirm);
        assertEquals(0, entryCount(seed));
        // The seeded entry was the only one, so after its deletion the list has no rows.
        assertEquals(0, rows().size());
    }

    @Test
    public void emptyNewEntryIsNotSaved() {
        menu(diaro, R.string.add_diaro_message);
        ActivityEntryViewEdit e = Screen.open(diaro, ActivityEntryViewEdit.class);
        menu(e, R.string.save);
        // Saving an entry with nothing in it assigns no UID and leaves edit mode, and leaving then
        // reports RESULT_CANCELED.
        assertNull(page(e).mRowUID);
        assertFalse(page(e).inEditMode);
        e.exitActivity();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(e).getResultCode());
        Screen.handBack(diaro, e);
        // Only the seeded entry remains in the database and the list.
        assertEquals(1, db.getAllEntriesCount());
        assertEquals(1, rows().size());
    }

    @Test
    public void tagsSelectionOpensTagAddAndLocationIsDetectedForNewEntry() {
        LocationManager lm = (LocationManager) diaro.getSystemService(Context.LOCATION_SERVICE);
        // An enabled GPS provider makes the new entry start detecting its location.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        menu(diaro, R.string.add_diaro_message);
        ActivityEntryViewEdit e = Screen.open(diaro, ActivityEntryViewEdit.class);

        // result 1 of the selection opens tag add, then the selection comes back with its ticks
        menu(e, R.string.tags);
        DialogTagsSelect tags = Screen.open(e, DialogTagsSelect.class);
        // Row 0 is Dream, ticked before the selection is left for tag add.
        tick(tags, 0);
        tags.findViewById(R.id.NEW).performClick();
        Screen.handBack(e, tags);
        DialogTagAddEdit add = Screen.open(e, DialogTagAddEdit.class);
        ((EditText) add.findViewById(R.id.EDIT_TAG_NAME)).setText("Walks");
        add.findViewById(R.id.OK).performClick();
        Screen.handBack(e, add);
        tags = Screen.open(e, DialogTagsSelect.class);
        // The new tag takes its alphabetical place, at row 3.
        assertEquals("[Dream, Idea, Movie, Walks]", Screen.texts(tags, R.id.TAGS_LIST).toString());
        // Dream's earlier tick is still there when the selection comes back, so both tags are
        // saved.
        tick(tags, 3);
        tags.findViewById(R.id.OK).performClick();
        Screen.handBack(e, tags);
        assertEquals("Dream, Walks", text(page(e), R.id.ENTRY_TAGS));

        // the location detected for a new entry: short and negative coordinates are kept whole
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(e.getString(R.string.location_detecting), text(page(e), R.id.ENTRY_LOCATION));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(-25.2796514);
        shadowOf(lm).simulateLocation(fix);
        Screen.settle();
        // -25.2796514 is shortened to six decimals, while 12.5 gets no padding zeros.
        assertEquals("12.5,-25.279651", text(page(e), R.id.ENTRY_LOCATION));

        ((EditText) e.findViewById(R.id.ENTRY_NAME)).setText("Forest");
        menu(e, R.string.save);
        EntryInfo saved = entry(page(e).mRowUID);
        assertEquals("12.5,-25.279651", saved.coords);
        assertEquals(2, saved.tagsCount);
    }

    @Test
    public void dateChangedOnOpenedEntryIsSavedAtOnceAndMovesItsPage() throws Exception {
        create("Morning walk", "Cold and sunny", "Business", 1, 2023, 4, 17, 9, "");
        // After create, row 0 is still the seeded entry of today and row 1 is the May 2023 walk.
        ActivityEntryViewEdit e = openRow(0);
        String seed = page(e).mRowUID;
        menu(e, R.string.date);
        DialogDate date = Screen.open(e, DialogDate.class);
        ((DatePicker) date.findViewById(R.id.DATE_PICKER)).updateDate(2020, 0, 5);
        date.findViewById(R.id.OK).performClick();
        Screen.handBack(e, date);

        // January 2020 is older than May 2023, so the entry moves to page 1 and keeps its UID;
        // page 0 now holds the walk.
        assertEquals(1, e.mViewPager.getCurrentItem());
        assertEquals(seed, page(e).mRowUID);
        assertEquals(1, page(e).mNum);
        assertTrue(rows().get(1), rows().get(1).startsWith("January, 2020 | 05 |"));
        e.mViewPager.setCurrentItem(0);
        Screen.settle();
        assertEquals("Morning walk", page(e).entryName_EditText.getText().toString());
    }

    @Test
    public void photosOfEntryShowInPagerAndOneIsDeleted() throws Exception {
        String seed = diaro.entriesArrayList.get(0).entryUID;
        // An empty file in the entry's photo folder counts as its first photo.
        File folder = new File(Static.PATH_MEDIA_PHOTO + "/" + seed);
        folder.mkdirs();
        new FileOutputStream(new File(folder, "placed.jpg")).close();
        ActivityEntryViewEdit e = openRow(0);

        // a second one from the gallery
        menu(e, R.string.add_photo);
        // The dialog's first item asks for a picture with ACTION_GET_CONTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File picked = new File(diaro.getCacheDir(), "picked.jpg");
        new FileOutputStream(picked).close();
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file's URI comes back as the result, and the photo is copied into the entry's
        // folder, so the count becomes 2.
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Screen.settle();
        assertEquals(2, folder.list().length);
        Gallery gallery = page(e).getView().findViewById(R.id.ENTRY_PHOTOS);
        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals("2", text(page(e), R.id.ENTRY_PHOTO_COUNT));

        gallery.performItemClick(gallery.getAdapter().getView(0, null, gallery), 0, 0);
        ActivityImagePager pager = Screen.open(e, ActivityImagePager.class);
        // The pager's texts show the position as "1 of 2".
        assertTrue(Screen.texts(pager.getWindow().getDecorView()).contains("1 " + pager.getString(R.string.of) + " 2"));
        menu(pager, R.string.delete);
        DialogConfirm confirm = Screen.open(pager, DialogConfirm.class);
        confirm.findViewById(R.id.OK).performClick();
        Screen.handBack(pager, confirm);

        assertEquals(1, folder.list().length);
        // One photo is left, and the pager is not finishing.
        assertFalse(pager.isFinishing());
        // The deleted photo stays in diaro_photos with deleted set to 1.
        Cursor deleted = db.getAllPhotos("diaro_photos", "WHERE deleted='1'", "", null);
        assertEquals(1, deleted.getCount());
        deleted.close();
        // the list shows the photo count that is left
        assertEquals("1", db.getRowValueByUID("diaro_entries", seed, "photoCount"));
        assertEquals("1", Screen.text(Screen.row(diaro, R.id.PINNED_HEADER_LIST, 0), R.id.PHOTO_COUNT_CELL));
    }

    // ---------------------------------------------------------------- helpers

    /** A new entry through the list's add item and every picker of its menu; returns its UID. */
    private String create(String name, String text, String category, int tag, int y, int m, int d, int hour, String location) {
        menu(diaro, R.string.add_diaro_message);
        ActivityEntryViewEdit e = Screen.open(diaro, ActivityEntryViewEdit.class);
        menu(e, R.string.category);
        DialogCategorySelect categories = Screen.open(e, DialogCategorySelect.class);
        ListView list = (ListView) categories.findViewById(R.id.CATEGORIES_LIST);
        // Every category row whose name matches is clicked; when none matches, no row is clicked.
        for (int i = 0; i < categories.categoriesArrayList.size(); i++) {
            if (categories.categoriesArrayList.get(i).categoryName.equals(category)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Screen.handBack(e, categories);
        menu(e, R.string.tags);
        DialogTagsSelect tags = Screen.open(e, DialogTagsSelect.class);
        tick(tags, tag);
        tags.findViewById(R.id.OK).performClick();
        Screen.handBack(e, tags);
        menu(e, R.string.date);
        DialogDate date = Screen.open(e, DialogDate.class);
        ((DatePicker) date.findViewById(R.id.DATE_PICKER)).updateDate(y, m, d);
        date.findViewById(R.id.OK).performClick();
        Screen.handBack(e, date);
        menu(e, R.string.time);
        DialogTime time = Screen.open(e, DialogTime.class);
        ((TimePicker) time.findViewById(R.id.TIME_PICKER)).setCurrentHour(hour);
        ((TimePicker) time.findViewById(R.id.TIME_PICKER)).setCurrentMinute(30);
        time.findViewById(R.id.OK).performClick();
        Screen.handBack(e, time);
        // An empty location skips the location dialog altogether.
        if (!location.equals("")) {
            menu(e, R.string.location);
            DialogLocation place = Screen.open(e, DialogLocation.class);
            ((EditText) place.findViewById(R.id.LOCATION)).setText(location);
            place.findViewById(R.id.OK).performClick();
            Screen.handBack(e, place);
        }
        ((EditText) e.findViewById(R.id.ENTRY_NAME)).setText(name);
        ((EditText) e.findViewById(R.id.ENTRY_TEXT)).setText(text);
        menu(e, R.string.save);
        // The UID is read before exitActivity, while the saved page is still current.
        String uid = page(e).mRowUID;
        e.exitActivity();
        Screen.handBack(diaro, e);
        return uid;
    }

    private ActivityEntryViewEdit openRow(int position) {
        ListView list = (ListView) diaro.findViewById(R.id.PINNED_HEADER_LIST);
        // The row's own view is passed to the click, along with its position as the id.
        list.performItemClick(Screen.row(diaro, R.id.PINNED_HEADER_LIST, position), position, position);
        return Screen.open(diaro, ActivityEntryViewEdit.class);
    }

    /** Long press on the first row, then the option with this title. */
    private void option(int title) {
        ListView list = (ListView) diaro.findViewById(R.id.PINNED_HEADER_LIST);
        // Calls the list's long-click listener directly with the first row, as a held finger
        // would.
        list.getOnItemLongClickListener().onItemLongClick(list, Screen.row(diaro, R.id.PINNED_HEADER_LIST, 0), 0, 0);
        DialogOptionsMenu options = Screen.open(diaro, DialogOptionsMenu.class);
        Screen.clickOption(options, diaro.getString(title));
        Screen.handBack(diaro, options);
    }

    private List<String> rows() {
        return Screen.texts(diaro, R.id.PINNED_HEADER_LIST);
    }

    private EntryInfo entry(String uid) {
        Cursor c = db.getEntryByUID(uid);
        try {
            // Any exception from reading the cursor fails the test with its cause, and finally
            // closes the cursor on both paths.
            return new EntryInfo(c, diaro.diaroState);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            c.close();
        }
    }

    private int entryCount(String uid) {
        Cursor c = db.getEntryByUID(uid);
        // 0 once the entry is deleted, 1 while it exists.
        int count = c.getCount();
        c.close();
        return count;
    }

    private static FragmentEntry page(ActivityEntryViewEdit e) {
        return e.getCurrentFragmentEntry();
    }

    private static String text(FragmentEntry page, int id) {
        return Screen.text(page.getView(), id);
    }

    private static void tick(DialogTagsSelect tags, int row) {
        ListView list = (ListView) tags.findViewById(R.id.TAGS_LIST);
        // Clicks a freshly made view of the row; the tests rely on that click reaching the
        // dialog's selection.
        list.getAdapter().getView(row, null, list).performClick();
    }

    /** A finger drag from right to left over the pager; the pager ends its scroll when drawn. */
    private static void swipeLeft(ActivityEntryViewEdit e) {
        long t = SystemClock.uptimeMillis();
        float width = e.mViewPager.getWidth();
        // Eleven events 10 ms apart: a down at 0.9 of the width, nine moves, and an up at 0.1 of
        // the width (0.9 - 0.08 * 10), a drag of 0.8 of the width to the left.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            e.mViewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, width * (0.9f - 0.08f * i), 100, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Three draws of the window on an offscreen 320x480 bitmap let the pager move its scroll
        // on to the next page.
        for (int i = 0; i < 3; i++) {
            e.getWindow().getDecorView().draw(canvas);
        }
        Screen.settle();
    }

    /** Builds the activity's options menu and selects the item with this title. */
    private static void menu(Activity activity, int title) {
        // A fresh menu is filled by the activity's own panel callback, so only items the activity
        // offers now can be found.
        Menu menu = new MenuBuilder(activity);
        ((ActionBarSherlock.OnCreatePanelMenuListener) activity).onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(activity.getString(title))) {
                ((ActionBarSherlock.OnMenuItemSelectedListener) activity).onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
                Screen.settle();
                return;
            }
        }
        // A missing title fails the test instead of silently doing nothing.
        throw new AssertionError("no menu item " + activity.getString(title));
    }
}
