/*
 * Robolectric tests of the side menu's categories and tags: adding, editing, reordering by drag
 * and deleting. Each dialog is its own activity. Screen.open takes the activity a click started,
 * and close() asserts that the dialog is finishing and hands its result back to the activity that
 * opened it, so every dialog is opened and closed in that pairing. Entries are inserted straight
 * through the DBAdapter taken from the app's own preferences, and checks read both the database
 * and the in-memory side-menu lists. The seeded categories are Business, Entertainment, Friends,
 * Love and Vacations, and the seeded tags are Dream, Idea and Movie.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtalio.Diaro.Categories.CategoryInfo;
import com.valtalio.Diaro.Database.DBAdapter;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.Typefaces;
import com.valtalio.Diaro.Tags.TagInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Side menu: categories and tags added, edited, reordered and deleted (jobs 11-14). */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTagsTest {

    private Diaro diaro;
    /**
     * Taken with the app's own preferences, so rows inserted here are the ones the app reads.
     */
    private DBAdapter db;

    @Before
    public void start() {
        Screen.inlineTasks();
        diaro = Screen.startDiaro();
        db = Static.getDB(diaro, diaro.diaroState.prefs);
    }

    @Test
    public void twoCategoriesAddedWithOwnColourPatternAndFontShowInSideMenu() {
        addCategory("Work", 120, 2, 3);
        addCategory("Home", 240, 5, 5);

        // Hue 120 with the other two bars at 100 gives pure green; hue 240 gives pure blue.
        assertEquals(0xFF00FF00, stripColour("Work"));
        assertEquals(0xFF0000FF, stripColour("Home"));
        Cursor c = db.getCategoryByUID(uidOf("Work"));
        // Pattern grid position 2 is stored as "stripes" and position 5 as "grid"; font option 3
        // stores DejaVuSerif and option 5 stores DejaVuSansMono.
        assertEquals("stripes", c.getString(c.getColumnIndex("pattern")));
        assertEquals("fonts/DejaVuSerif.ttf", c.getString(c.getColumnIndex("font")));
        c = db.getCategoryByUID(uidOf("Home"));
        assertEquals("grid", c.getString(c.getColumnIndex("pattern")));
        assertEquals("fonts/DejaVuSansMono.ttf", c.getString(c.getColumnIndex("font")));
        // a new category comes first (position 0, then renumbered from 1)
        assertEquals("Home,Work,Business,Entertainment,Friends,Love,Vacations", names(diaro));
        // c still holds Home's row. The newest category sits at position 1.
        assertEquals("1", c.getString(c.getColumnIndex("position")));
    }

    @Test
    public void categoryRenamedFromItsLongPressMenuKeepsItsLook() {
        addCategory("Work", 120, 2, 3);
        Activity edit = longPressOption(categoryRow("Work"), "Edit");
        assertEquals("Work", ((EditText) edit.findViewById(R.id.CATEGORY_NAME)).getText().toString());
        // the dialog shows the stored pattern and font
        assertTrue(edit.findViewById(R.id.CATEGORY_PATTERN).getBackground() instanceof BitmapDrawable);
        TextView font = edit.findViewById(R.id.TEXT_FONT);
        assertEquals("Serif", font.getText().toString());
        assertNotNull(Typefaces.get(edit, "fonts/DejaVuSerif.ttf"));
        // assertSame means the label uses the very Typeface object that Typefaces.get returns for
        // that path.
        assertSame(Typefaces.get(edit, "fonts/DejaVuSerif.ttf"), font.getTypeface());

        close(diaro, type(edit, R.id.CATEGORY_NAME, "Office"));

        String menu = String.join("\n", Screen.texts(diaro, R.id.CATEGORIES_LIST));
        assertTrue(menu, menu.contains("Office"));
        assertFalse(menu, menu.contains("Work"));
        // The rename keeps the colour chosen when the category was added.
        assertEquals(0xFF00FF00, stripColour("Office"));
    }

    @Test
    public void categoryDraggedToNewPlaceKeepsThatOrderAfterRestart() {
        ListView list = (ListView) diaro.findViewById(R.id.CATEGORIES_LIST);
        // Laying the list out by hand gives its rows real positions, so the touch points below
        // land on row centres.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
        View first = list.getChildAt(0);
        View third = list.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        // Pressing at x 5 on the first row and releasing 300 ms later on the third row moves
        // Business from first to third place.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, (first.getTop() + first.getBottom()) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 5, (third.getTop() + third.getBottom()) / 2, 0));
        Screen.settle();

        String[] order = {"Entertainment", "Friends", "Business", "Love", "Vacations"};
        assertEquals(String.join(",", order), names(diaro));

        // A fresh start rebuilds the menu from the database, so the new order must have been
        // stored there.
        diaro = Screen.startDiaro();
        assertEquals(String.join(",", order), names(diaro));
    }

    @Test
    public void categoryDeletedWithItsEntriesAndTheirPhotos() throws Exception {
        String business = uidOf("Business");
        addEntry("e1", business, "");
        addEntry("e2", uidOf("Love"), "");
        // Both a photo file and its database row are created, so the delete can be checked for
        // each of them.
        File photos = new File(Static.PATH_MEDIA_PHOTO + "/e1");
        photos.mkdirs();
        new File(photos, "p1.jpg").createNewFile();
        db.insertPhotoRowIfNotExist("e1", "p1.jpg");
        diaro.refreshEntriesList(false);
        Screen.settle();
        // filtered by the category that is then deleted: the filter falls back to all entries
        categoryRow("Business").performClick();
        Screen.settle();
        // The filter holds the category's uid; after the delete it must go back to the empty
        // string.
        assertEquals(business, diaro.filterCategoryUID);

        Activity confirm = longPressOption(categoryRow("Business"), "Delete");
        confirm.findViewById(R.id.OK).performClick();
        close(diaro, confirm);

        assertEquals(0, db.getCategoryByUID(business).getCount());
        assertEquals(0, db.getEntryByUID("e1").getCount());
        assertEquals(1, db.getEntryByUID("e2").getCount());
        assertFalse(photos.exists());
        // the photo is marked deleted, so sync removes it from Dropbox too
        Cursor photo = db.getAllPhotos("diaro_photos", "WHERE entry_uid=?", "", new String[] {"e1"});
        // The photo row is kept and flagged as deleted rather than removed.
        assertEquals("1", photo.getString(photo.getColumnIndex(DBAdapter.KEY_PHOTOS_DELETED)));
        Cursor deleted = db.getAllDeleted("diaro_deleted", "WHERE uid IN (?,?)", "", new String[] {business, "e1"});
        // One deleted record each for the category and its entry.
        assertEquals(2, deleted.getCount());

        assertFalse(names(diaro).contains("Business"));
        assertEquals("", diaro.filterCategoryUID);
        String entries = String.join("\n", Screen.texts(diaro, R.id.PINNED_HEADER_LIST));
        assertFalse(entries, entries.contains("Entry e1"));
        assertTrue(entries, entries.contains("Entry e2"));
    }

    @Test
    public void tagsAddedRenamedAndDeletedFromTheirEntries() {
        addTag("Travel");
        addTag("Food");
        close(diaro, type(longPressOption(tagRow("Food"), "Edit"), R.id.EDIT_TAG_NAME, "Cooking"));
        String travel = tagUid("Travel");
        // Tags are stored as uids wrapped in commas, ",a,b,".
        addEntry("e1", "0", "," + travel + "," + tagUid("Cooking") + ",");

        Activity confirm = longPressOption(tagRow("Travel"), "Delete");
        confirm.findViewById(R.id.OK).performClick();
        close(diaro, confirm);

        assertEquals("Cooking,Dream,Idea,Movie", tagNames());
        assertNull(tagUid("Travel"));
        Cursor entry = db.getEntryByUID("e1");
        // Deleting Travel strips its uid from the entry and lowers the stored count to 1.
        assertEquals("," + tagUid("Cooking") + ",", entry.getString(entry.getColumnIndex(DBAdapter.KEY_ENTRY_TAGS)));
        assertEquals(1, entry.getInt(entry.getColumnIndex(DBAdapter.KEY_ENTRY_TAGS_COUNT)));
    }

    @Test
    public void emptyAndExistingNamesAreRefusedAlsoOnRename() {
        // Each row gives the category to edit (null means a new one), the typed name and the toast
        // expected when the name is refused.
        String[][] cases = {
                // add category: empty, existing in other case; rename to another's name
                {null, "", "Please enter a category name"},
                {null, "business", "A category with this name already exists"},
                {"Business", "Love", "A category with this name already exists"},
        };
        for (String[] k : cases) {
            Activity d = k[0] == null ? clickAndOpen(R.id.NEW_CATEGORY) : longPressOption(categoryRow(k[0]), "Edit");
            type(d, R.id.CATEGORY_NAME, k[1]);
            // A refused name leaves the dialog open, so it is not closed here.
            assertFalse(k[1], d.isFinishing());
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("Business,Entertainment,Friends,Love,Vacations", names(diaro));
        // its own name in other letters is no duplicate
        close(diaro, type(longPressOption(categoryRow("Business"), "Edit"), R.id.CATEGORY_NAME, "BUSINESS"));
        assertEquals("BUSINESS,Entertainment,Friends,Love,Vacations", names(diaro));

        String[][] tagCases = {
                {null, "", "Please enter a tag name"},
                {null, "IDEA", "A tag with this name already exists"},
                {"Dream", "Idea", "A tag with this name already exists"},
        };
        for (String[] k : tagCases) {
            Activity d = k[0] == null ? clickAndOpen(R.id.NEW_TAG) : longPressOption(tagRow(k[0]), "Edit");
            type(d, R.id.EDIT_TAG_NAME, k[1]);
            assertFalse(k[1], d.isFinishing());
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("Dream,Idea,Movie", tagNames());
    }

    // ---------------------------------------------------------------- helpers

    private void addCategory(String name, int hue, int pattern, int font) {
        Activity d = clickAndOpen(R.id.NEW_CATEGORY);
        ((EditText) d.findViewById(R.id.CATEGORY_NAME)).setText(name);
        d.findViewById(R.id.CATEGORY_COLOR_CLICK).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<SeekBar> bars = new ArrayList<>();
        // The picker's seek bars are collected in tree order; the first is set to the hue and the
        // other two to 100.
        seekBars(picker.getWindow().getDecorView(), bars);
        bars.get(0).setProgress(hue);
        bars.get(1).setProgress(100);
        bars.get(2).setProgress(100);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        d.findViewById(R.id.CATEGORY_PATTERN_CLICK).performClick();
        Activity p = Screen.open(d);
        GridView grid = p.findViewById(R.id.PATTERNS_GRID);
        // The item position is the chosen pattern index; the test then closes the pattern screen
        // back into the category dialog.
        grid.performItemClick(null, pattern, pattern);
        close(d, p);

        d.findViewById(R.id.TEXT_FONT_CLICK).performClick();
        Activity f = Screen.open(d);
        // option rows alternate with separators
        ((ViewGroup) f.findViewById(R.id.OPTIONS)).getChildAt(font * 2).performClick();
        close(d, f);

        d.findViewById(R.id.OK).performClick();
        // The category dialog closes back into Diaro only after its pattern and font screens have
        // been closed into it.
        close(diaro, d);
    }

    private void addTag(String name) {
        close(diaro, type(clickAndOpen(R.id.NEW_TAG), R.id.EDIT_TAG_NAME, name));
    }

    /** Types the name into the dialog and presses OK. */
    private static Activity type(Activity d, int field, String name) {
        ((EditText) d.findViewById(field)).setText(name);
        d.findViewById(R.id.OK).performClick();
        return d;
    }

    private void addEntry(String uid, String category, String tags) {
        ContentValues cv = new ContentValues();
        cv.put(DBAdapter.KEY_ENTRY_DATE, System.currentTimeMillis());
        cv.put(DBAdapter.KEY_ENTRY_NAME, "Entry " + uid);
        cv.put(DBAdapter.KEY_ENTRY_TEXT, "text");
        cv.put(DBAdapter.KEY_ENTRY_PARENT, category);
        cv.put(DBAdapter.KEY_ENTRY_TAGS, tags);
        // For example, ",a,b," splits to ["", "a", "b"], which gives 2, and "" splits to [""],
        // which gives 0.
        cv.put(DBAdapter.KEY_ENTRY_TAGS_COUNT, tags.split(",").length - 1);
        cv.put("uid", uid);
        db.insertToDatabase(DBAdapter.DB_PREFIX + DBAdapter.TABLE_ENTRIES, cv);
    }

    /** Long press on a side-menu row, pick the option, return the screen that option opens. */
    private Activity longPressOption(View row, String option) {
        // The long press opens a menu activity. Once that menu is closed back into Diaro, Diaro
        // starts the option's own screen, which is returned.
        row.performLongClick();
        Activity menu = Screen.open(diaro);
        Screen.clickOption(menu, option);
        close(diaro, menu);
        return Screen.open(diaro);
    }

    private Activity clickAndOpen(int id) {
        diaro.findViewById(id).performClick();
        return Screen.open(diaro);
    }

    private void close(Activity from, Activity d) {
        // Fails if the dialog did not finish itself; a refused input keeps it open.
        assertTrue(d.isFinishing());
        Screen.handBack(from, d);
    }

    private static void seekBars(View v, List<SeekBar> out) {
        // Walks the views depth-first and adds each SeekBar in the order it meets them.
        if (v instanceof SeekBar) {
            out.add((SeekBar) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                seekBars(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private String names(Diaro d) {
        List<String> names = new ArrayList<>();
        // Read from the in-memory list, so the order is the side menu's order.
        for (CategoryInfo c : d.sideMenu.categoriesListClass.categoriesArrayList) {
            names.add(c.categoryName);
        }
        return String.join(",", names);
    }

    private String uidOf(String name) {
        // A missing name gives index -1, and get then throws.
        int i = Arrays.asList(names(diaro).split(",")).indexOf(name);
        return diaro.sideMenu.categoriesListClass.categoriesArrayList.get(i).categoryUID;
    }

    private View categoryRow(String name) {
        // The row index equals the name's index in the menu list.
        return Screen.row(diaro, R.id.CATEGORIES_LIST, Arrays.asList(names(diaro).split(",")).indexOf(name));
    }

    private int stripColour(String name) {
        return ((ColorDrawable) categoryRow(name).findViewById(R.id.CATEGORY_COLOR).getBackground()).getColor();
    }

    private String tagNames() {
        List<String> names = new ArrayList<>();
        for (TagInfo t : diaro.sideMenu.tagsArrayList) {
            names.add(t.tagName);
        }
        return String.join(",", names);
    }

    private String tagUid(String name) {
        int i = Arrays.asList(tagNames().split(",")).indexOf(name);
        // Returns null for a missing tag, which the delete test relies on.
        return i < 0 ? null : diaro.sideMenu.tagsArrayList.get(i).tagUID;
    }

    private View tagRow(String name) {
        return Screen.row(diaro, R.id.TAGS_LIST, Arrays.asList(tagNames().split(",")).indexOf(name));
    }
}
