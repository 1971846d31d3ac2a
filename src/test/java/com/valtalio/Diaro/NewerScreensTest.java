/*
 * Tests the newer generation's screens: the change log, mood add and edit, the mood picker dialog,
 * On This Day, and the text recognizer. Each test starts an activity from an intent through
 * Robolectric, acts on its views or calls its menu handler directly, and then checks the views or
 * MyApp's database. Small helpers start a screen and settle, read a single SQL value, and flatten
 * a RecyclerView's rows into text. The mood tests rely on the five moods, uids "1" to "5", that
 * start-up seeds. The recognizer tests set the text to be recognized with testSeenText, and that
 * setting is cleared after each test.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.mlkit.vision.text.TextRecognition;
import com.valtalio.Diaro.moods.MoodSelectDialog;
import com.valtalio.Diaro.moods.MoodsAddEditActivity;
import com.valtalio.Diaro.ocr.TextRecognizerActivity;
import com.valtalio.Diaro.onthisday.OnThisDayActivity;
import com.valtalio.Diaro.settings.ChangeLogActivity;
import com.yanzhenjie.album.app.AlbumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.MoodInfo;

/** The newer generation's screens, each started from its intent, on MyApp's database. */
@RunWith(RobolectricTestRunner.class)
public class NewerScreensTest {

    /**
     * Runs after every test, so that recognized text set by one test never reaches another.
     */
    @After
    public void forgetSeenText() {
        TextRecognition.testSeenText("");
    }

    /**
     * Robolectric's setup() takes the activity through create, start and resume before settle lets
     * its pending work run.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    /**
     * Binds args to the query's ? placeholders and returns the first column of the first row, or
     * null when no row matches; the cursor is closed in both cases.
     */
    private static String value(String sql, String... args) {
        android.database.Cursor c = MyApp.instance.databaseManager.getDatabase().db.database.rawQuery(sql, args);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /** The texts of the rows that list shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so this works
        // only while every row of the adapter is bound on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(String.join(" | ", Screen.texts(list.findViewHolderForAdapterPosition(i).itemView)));
        }
        return out;
    }

    @Test
    public void changeLogShowsTheReleaseNotes() {
        // An empty intent is enough: the change log needs no extras.
        ChangeLogActivity screen = start(ChangeLogActivity.class, new Intent());
        List<String> lines = Screen.texts(screen, R.id.CHANGELOG_CONTENT);
        assertEquals("Version 1.0", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).contains("Diary entries with a title"));
        assertEquals("Release notes", screen.getSupportActionBar().getTitle());
    }

    private static MoodsAddEditActivity moodScreen(String moodUid) {
        // A null uid makes the screen add a new mood; a stored uid opens that mood for editing.
        Bundle extras = new Bundle();
        extras.putString("moodUid", moodUid);
        return start(MoodsAddEditActivity.class, new Intent().putExtras(extras));
    }

    private static void save(MoodsAddEditActivity screen, String title) {
        ((EditText) screen.findViewById(R.id.mood_title)).setText(title);
        // The save item goes straight to onOptionsItemSelected, without passing through a toolbar.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        Screen.settle();
    }

    @Test
    public void moodIsAddedAndEditedWithItsColourAndIcon() {
        MoodsAddEditActivity add = moodScreen(null);
        assertEquals("Add mood", add.getSupportActionBar().getTitle());
        RecyclerView colors = add.findViewById(R.id.rv_colors);
        RecyclerView icons = add.findViewById(R.id.rv_icons);
        // The third colour (position 2) and the fourth icon (position 3) are tapped before saving.
        Screen.click(colors.findViewHolderForAdapterPosition(2).itemView);
        Screen.click(icons.findViewHolderForAdapterPosition(3).itemView);
        // The padded title is saved trimmed, which is why the lookup below matches plain 'Calm'.
        save(add, "  Calm ");
        assertTrue(add.isFinishing());
        String uid = value("SELECT uid FROM diaro_moods WHERE title='Calm'");
        int third = add.getResources().getIntArray(R.array.folder_colors)[2];
        // Colours are stored as '#' plus six upper-case hex digits with the alpha dropped:
        // 0xFF3949AB masked with 0xFFFFFF gives "#3949AB".
        assertEquals(String.format("#%06X", third & 0xFFFFFF), value("SELECT color FROM diaro_moods WHERE uid=?", uid));
        // The icon at position 3 is stored under this name.
        assertEquals("mood_4unhappy", value("SELECT icon FROM diaro_moods WHERE uid=?", uid));
        // After the five seeded moods, the new one gets weight 6.
        assertEquals("6", value("SELECT weight FROM diaro_moods WHERE uid=?", uid));

        // The edit screen is opened on the same uid, so the saved row is updated rather than added
        // again.
        MoodsAddEditActivity edit = moodScreen(uid);
        assertEquals("Edit mood", edit.getSupportActionBar().getTitle());
        assertEquals("Calm", ((EditText) edit.findViewById(R.id.mood_title)).getText().toString());
        save(edit, "Calmer");
        assertTrue(edit.isFinishing());
        assertEquals("Calmer", value("SELECT title FROM diaro_moods WHERE uid=?", uid));
        // untouched colour and icon stay as stored
        assertEquals(String.format("#%06X", third & 0xFFFFFF), value("SELECT color FROM diaro_moods WHERE uid=?", uid));
        assertEquals("mood_4unhappy", value("SELECT icon FROM diaro_moods WHERE uid=?", uid));
    }

    /** The colour of the swatch the palette shows at position. */
    private static int swatch(RecyclerView colors, int position) {
        // The swatch colour is read from the GradientDrawable behind the mood_color view;
        // getColor() returns a ColorStateList, so its default colour is taken.
        View row = colors.findViewHolderForAdapterPosition(position).itemView;
        return ((GradientDrawable) row.findViewById(R.id.mood_color).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void moodEditShowsItsOwnColourAndSavesTheTappedOne() {
        // Mood "Good" is one of the seeded five; its stored colour is expected to be missing from
        // the palette.
        MoodsAddEditActivity edit = moodScreen(value("SELECT uid FROM diaro_moods WHERE title='Good'"));
        RecyclerView colors = edit.findViewById(R.id.rv_colors);
        // the stored colour, not in the palette, leads it framed
        assertEquals(0xFF2A7FC0, swatch(colors, 0));
        // The black ColorDrawable behind the row is the frame that marks the selected colour.
        assertEquals(0xFF000000, ((ColorDrawable) colors.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
        int shown = 0;
        // Steps through the shown swatches until the palette colour 0xFF3949AB is found; if it
        // were missing, a row past the end would have no holder and the test would fail there.
        while (swatch(colors, shown) != 0xFF3949AB) {
            shown++;
        }
        Screen.click(colors.findViewHolderForAdapterPosition(shown).itemView);
        save(edit, "Good");
        // Only the tapped colour changes; the saved title stays "Good".
        assertEquals("#3949AB", value("SELECT color FROM diaro_moods WHERE title='Good'"));
    }

    @Test
    public void moodTitleThatTwoMoodsShareIsTaken() {
        // Two moods with the same title are inserted directly, bypassing the screen's title check.
        for (String uid : new String[] {"twin-1", "twin-2"}) {
            ContentValues cv = new ContentValues();
            cv.put("uid", uid);
            cv.put("title", "Twin");
            MyApp.instance.databaseManager.insertRow("diaro_moods", cv);
        }
        MoodsAddEditActivity screen = moodScreen(null);
        // Lower-case "twin" must still collide, so titles are compared regardless of case.
        save(screen, "twin");
        assertEquals("A mood with this title already exists",
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.mood_title_parent)).getError()));
        // Still two matching rows: the refused save added nothing.
        assertEquals("2", value("SELECT COUNT(*) FROM diaro_moods WHERE UPPER(title)='TWIN'"));
    }

    @Test
    public void moodTitleMustBeGivenAndNew() {
        MoodsAddEditActivity screen = moodScreen(null);
        TextInputLayout titleLayout = screen.findViewById(R.id.mood_title_parent);
        // A title of only spaces counts as empty.
        save(screen, "   ");
        assertEquals("Title can't be empty", String.valueOf(titleLayout.getError()));
        String taken = value("SELECT title FROM diaro_moods WHERE uid='1'");
        // The lower-case form of a seeded title is refused, again regardless of case.
        save(screen, taken.toLowerCase());
        assertEquals("A mood with this title already exists", String.valueOf(titleLayout.getError()));
        // Both refused saves leave the five seeded moods as they were.
        assertEquals("5", value("SELECT COUNT(*) FROM diaro_moods"));
        // an edited mood keeps its own title
        MoodsAddEditActivity edit = moodScreen("1");
        // Saving mood "1" under its own unchanged title must pass the duplicate check and close
        // the screen.
        save(edit, taken);
        assertTrue(edit.isFinishing());
    }

    /** A host activity shows the dialog, as its caller does. */
    private static MoodSelectDialog showMoodDialog(List<MoodInfo> chosen) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), because the host's views are created during setup.
        host.get().setTheme(R.style.Theme_Diaro_Newer);
        host.setup();
        MoodSelectDialog dialog = new MoodSelectDialog("2");
        // Every mood the dialog hands on is appended to chosen.
        dialog.setSelectionListener(chosen::add);
        dialog.show(host.get().getSupportFragmentManager(), "moods");
        Screen.settle();
        return dialog;
    }

    @Test
    public void moodDialogListsMoodsAndHandsOnTheChosenOne() {
        List<MoodInfo> chosen = new ArrayList<>();
        MoodSelectDialog dialog = showMoodDialog(chosen);
        RecyclerView list = dialog.getDialog().findViewById(R.id.moods_list);
        List<String> rows = rows(list);
        // Five rows, with mood "5" first: the rows run from the lowest weight up, so uid "1" comes
        // last.
        assertEquals(5, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith(value("SELECT title FROM diaro_moods WHERE uid='5'")));
        // With the rows ordered 5, 4, 3, 2, 1, position 3 is mood "2", which the listener must
        // receive.
        Screen.click(list.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(1, chosen.size());
        assertEquals("2", chosen.get(0).uid);
        // Choosing a mood also dismisses the dialog.
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void moodDialogStoresTheOrderOfADrag() {
        MoodSelectDialog dialog = showMoodDialog(new ArrayList<>());
        RecyclerView list = dialog.getDialog().findViewById(R.id.moods_list);
        View handle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mood_drag_handle);
        // The drag starts with a press on the first row's handle, then moves to the vertical
        // centre of the third row and is released there.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        float y = third.getTop() + third.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, y, 0));
        Screen.settle();
        // [5,4,3,2,1] with the top row dragged to the third place
        assertEquals("4,3,5,2,1", value("SELECT group_concat(uid) FROM (SELECT uid FROM diaro_moods ORDER BY weight)"));
        // The list on screen must show the same order: mood "5" now sits in the third row.
        assertTrue(rows(list).get(2), rows(list).get(2).startsWith(value("SELECT title FROM diaro_moods WHERE uid='5'")));
    }

    private static void entry(String uid, String title, Calendar day, int archived) {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("title", title);
        cv.put("date", day.getTimeInMillis());
        // Every test entry is stored at UTC offset +00:00, so the day it falls on is its UTC day.
        cv.put("tz_offset", "+00:00");
        cv.put("archived", archived);
        MyApp.instance.databaseManager.insertRow("diaro_entries", cv);
    }

    /** A moment years ago whose day at the entries' tz_offset (+00:00) is the device's own day. */
    private static Calendar yearsAgo(int years) {
        Calendar local = Calendar.getInstance();
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The device's year minus years, month and day are set on a UTC calendar that keeps the
        // current UTC time of day. The moment's UTC date is therefore the device's date in that
        // earlier year.
        day.set(local.get(Calendar.YEAR) - years, local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    @Test
    public void onThisDayListsEarlierYearsEntriesOfToday() {
        // Only a and b should be listed: c is in the current year, d is archived and e falls three
        // days later.
        entry("a", "Four years ago", yearsAgo(4), 0);
        entry("b", "Eight years ago", yearsAgo(8), 0);
        entry("c", "Today", yearsAgo(0), 0);
        entry("d", "Archived", yearsAgo(4), 1);
        Calendar otherDay = yearsAgo(4);
        otherDay.add(Calendar.DAY_OF_MONTH, 3);
        entry("e", "Another day", otherDay, 0);

        OnThisDayActivity screen = start(OnThisDayActivity.class, new Intent());
        assertEquals("2 entries on this day", Screen.text(screen, R.id.entryCountView));
        List<String> rows = rows(screen.recyclerView);
        // Two matches, with the four-year-old entry before the eight-year-old one.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Four years ago"));
        assertTrue(rows.get(1), rows.get(1).contains("Eight years ago"));

        // the current-year option adds this year's entry
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.item_currentYear));
        Screen.settle();
        assertEquals("3 entries on this day", Screen.text(screen, R.id.entryCountView));
        assertTrue(rows(screen.recyclerView).get(0).contains("Today"));
    }

    @Test
    public void onThisDayTakesTheDevicesOwnDate() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        TimeZone before = TimeZone.getDefault();
        // a zone whose date is not UTC's now: 12 hours behind in UTC's morning, 14 ahead after
        TimeZone.setDefault(TimeZone.getTimeZone(Calendar.getInstance(utc).get(Calendar.HOUR_OF_DAY) < 12 ? "Etc/GMT+12" : "Pacific/Kiritimati"));
        try {
            // Entry a falls on the device's date five years back, and entry b on UTC's date five
            // years back; only a may be listed.
            entry("a", "Device's day", yearsAgo(5), 0);
            Calendar utcDay = Calendar.getInstance(utc);
            utcDay.add(Calendar.YEAR, -5);
            entry("b", "UTC day", utcDay, 0);
            OnThisDayActivity screen = start(OnThisDayActivity.class, new Intent());
            List<String> rows = rows(screen.recyclerView);
            assertEquals(1, rows.size());
            assertTrue(rows.get(0), rows.get(0).contains("Device's day"));
        } finally {
            // The default zone is restored even on failure, so later tests use the usual zone.
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void onThisDayShowsNoCountWhenNothingMatches() {
        entry("c", "Today", yearsAgo(0), 0);
        OnThisDayActivity screen = start(OnThisDayActivity.class, new Intent());
        RoboMenuItem currentYear = new RoboMenuItem(R.id.item_currentYear);
        // The same menu item is selected twice: the first turns the current year on, the second
        // turns it off again.
        screen.onOptionsItemSelected(currentYear);
        // With one match the count uses the singular "entry".
        assertEquals("1 entry on this day", Screen.text(screen, R.id.entryCountView));
        screen.onOptionsItemSelected(currentYear);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_entries_found).getVisibility());
        // With nothing left to show, the count text is empty while the no-entries view is visible.
        assertEquals("", Screen.text(screen, R.id.entryCountView));
    }

    @Test
    public void onThisDayWithoutEntriesSaysSo() {
        OnThisDayActivity screen = start(OnThisDayActivity.class, new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_entries_found).getVisibility());
        // Without matches the list is hidden, not just left empty.
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    private static File image(String name) throws Exception {
        File file = new File(MyApp.instance.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×20 bitmap written as PNG; try-with-resources closes the stream before the file
            // is used.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks file in the image picker that recognizer opened, and hands the crop screen's result back. */
    private static void pickAndCrop(TextRecognizerActivity recognizer, File file) {
        // The recognizer must have opened the album picker first.
        Intent picker = shadowOf(recognizer).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), picker.getComponent().getClassName());
        AlbumActivity album = start(AlbumActivity.class, picker);
        Intent getContent = shadowOf(album).getNextStartedActivityForResult().intent;
        // The album's content request is answered with RESULT_OK and the file's Uri, as a picker
        // app would answer it.
        shadowOf(album).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screen.settle();
        // The screen the recognizer opened next is handed back to the recognizer together with its
        // result.
        Screen.handBack(recognizer, Screen.open(recognizer));
    }

    @Test
    public void recognizedTextGoesIntoItsField() throws Exception {
        // Set before the screen starts, so that the text is already in place when the picked image
        // is recognized.
        TextRecognition.testSeenText("Dear diary");
        TextRecognizerActivity recognizer = start(TextRecognizerActivity.class, new Intent());
        pickAndCrop(recognizer, image("page.png"));
        assertEquals("Dear diary", recognizer.binding.textResultView.getText().toString());
        assertEquals(View.VISIBLE, recognizer.binding.fab.getVisibility());
        // The loading dialog must be closed once the text has been shown.
        assertTrue(!recognizer.loadingDialog.isShowing());

        // the done button hands the text back
        Screen.click(recognizer.binding.fab);
        assertEquals(Activity.RESULT_OK, shadowOf(recognizer).getResultCode());
        assertEquals("Dear diary", shadowOf(recognizer).getResultIntent().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedCropClosesTheRecognizer() {
        TextRecognizerActivity recognizer = start(TextRecognizerActivity.class, new Intent());
        // This file is never written, so the crop cannot succeed.
        pickAndCrop(recognizer, new File(MyApp.instance.getCacheDir(), "gone.png"));
        assertTrue(recognizer.isFinishing());
        // A failed crop finishes the recognizer with RESULT_CANCELED, so its caller gets no text.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recognizer).getResultCode());
    }
}
