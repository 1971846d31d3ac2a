/*
 * Checks the app's start-up under Robolectric. A first start should build its own encrypted
 * database with the final schema and five moods, copy the demo pictures, and show one welcome
 * entry. Restarts with an older stored database version should run only the upgrade steps after
 * that version. The upgrade tests alter MyApp.instance's live database, store an older version
 * number and call onCreate again. They rely on the start Robolectric performs for each test having
 * already brought that database to the latest version.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import unnamed.AppUtils3;

@RunWith(RobolectricTestRunner.class)
public class MyAppStartTest {

    @Test
    public void startRunsMyAppToItsEndWithItsOwnDatabaseThenListsEntries() {
        // Called before the first screen starts, so that it applies to the work the start sets
        // off.
        Screen.inlineTasks();
        Diaro diaro = Screen.startDiaro();
        MyApp app = MyApp.instance;

        // the last steps of onCreate ran
        assertNotNull(app.lockState);
        assertNotNull(app.notifications);
        assertTrue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("deleteAttachmentsOfNotExistingEntries", false));

        // a file of its own, with the final schema, the five moods and the latest version stored
        assertTrue(app.getDatabasePath("diaro_sqlcipher.db").exists());
        // The raw SQLCipher handle is used so that mood rows can be read with plain SQL instead of
        // the manager's helpers.
        SQLiteDatabase db = app.databaseManager.getDatabase().db.database;
        for (String table : new String[] {"diaro_entries", "diaro_attachments", "diaro_folders", "diaro_tags", "diaro_locations", "diaro_templates"}) {
            assertTrue(table, app.databaseManager.getDatabase().db.tableExists(table));
        }
        assertTrue(app.databaseManager.getDatabase().db.columnExists("diaro_entries", "mood"));
        // Sorted by weight, highest first: the first row must be uid "1", so that mood carries the
        // largest weight of the five.
        Cursor moods = db.rawQuery("SELECT uid, title FROM diaro_moods ORDER BY weight DESC", null);
        assertEquals(5, moods.getCount());
        moods.moveToFirst();
        assertEquals("1", moods.getString(0));
        moods.close();
        // The stored version must equal the latest one; otherwise a later onCreate would run
        // upgrade steps again.
        assertEquals(AppUtils3.getLatestVersion(), AppUtils3.getDbVersion());

        // the demo pictures were copied on this first start
        Screen.settle();
        assertTrue(new File(AppLifetimeStorageUtils.getMediaPhotosDirPath(), "entry_demo_image3.jpg").length() > 0);

        // the program's own data and settings are left as they were
        assertFalse(app.preferences.contains("diaro.passcode"));
        assertFalse(app.preferences.contains("diaro.ui_color"));
        assertFalse(app.preferences.contains("diaro.locale"));
        // The pinned-header list must hold exactly one row, and that row must carry the welcome
        // entry's title.
        List<String> rows = Screen.texts(diaro, R.id.PINNED_HEADER_LIST);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Get started with Diaro app!"));
    }

    @Test
    public void anOlderVersionRunsOnlyTheStepsAfterIt() {
        MyApp app = MyApp.instance;
        SQLiteDatabase db = app.databaseManager.getDatabase().db.database;
        // Removing these two tables and storing version 300 makes onCreate treat the database as
        // that old, so only the later steps should recreate them.
        db.execSQL("DROP TABLE diaro_templates");
        db.execSQL("DROP TABLE diaro_moods");
        // A row written before the upgrade, used to prove that the upgrade steps keep existing
        // entries.
        db.execSQL("INSERT INTO diaro_entries (uid, title) VALUES ('e1', 'kept')");
        AppUtils3.setDbVersion(300);

        // onCreate runs a second time on the same instance, which reruns the version check against
        // the stored 300.
        app.onCreate();

        // steps 335 and 354 bring back the templates and the five moods; the entries stay
        assertTrue(app.databaseManager.getDatabase().db.tableExists("diaro_templates"));
        Cursor moods = db.rawQuery("SELECT uid FROM diaro_moods", null);
        assertEquals(5, moods.getCount());
        moods.close();
        assertEquals("kept", app.databaseManager.getDatabase().getValue("diaro_entries", "title", "WHERE uid=?", new String[] {"e1"}));
        assertEquals(AppUtils3.getLatestVersion(), AppUtils3.getDbVersion());
    }

    @Test
    public void photosOfAVersionBefore25BecomeAttachments() {
        MyApp app = MyApp.instance;
        SQLiteDatabase db = app.databaseManager.getDatabase().db.database;
        // the tables of a version before 25 alone
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'diaro_%'", null);
        // Every table whose name starts with diaro_ is dropped, leaving only the hand-built pre-25
        // layout below.
        while (tables.moveToNext()) {
            db.execSQL("DROP TABLE " + tables.getString(0));
        }
        tables.close();
        // The old layout has entry_name instead of title and categories instead of folders, and
        // keeps photos in their own table with a deleted flag.
        db.execSQL("CREATE TABLE diaro_entries (_id INTEGER PRIMARY KEY, uid TEXT, date LONG, entry_name TEXT, text TEXT, parent TEXT, gps_location TEXT, gps_coord TEXT, tags TEXT)");
        db.execSQL("CREATE TABLE diaro_categories (_id INTEGER PRIMARY KEY, uid TEXT, category_name TEXT, category_color TEXT, pattern TEXT)");
        db.execSQL("CREATE TABLE diaro_tags (_id INTEGER PRIMARY KEY, uid TEXT, tag_name TEXT)");
        db.execSQL("CREATE TABLE diaro_deleted (_id INTEGER PRIMARY KEY, uid TEXT)");
        db.execSQL("CREATE TABLE diaro_photos (_id INTEGER PRIMARY KEY, entry_uid TEXT, filename TEXT, synced_rev TEXT, deleted INTEGER)");
        db.execSQL("INSERT INTO diaro_entries (uid, entry_name) VALUES ('e1', 'Trip')");
        // Two photos for one entry: the one flagged deleted must not become an attachment, so
        // exactly one row is expected.
        db.execSQL("INSERT INTO diaro_photos (entry_uid, filename, deleted) VALUES ('e1', 'a.jpg', 0), ('e1', 'gone.jpg', 1)");
        AppUtils3.setDbVersion(24);

        app.onCreate();

        // The old entry_name value must end up in the title column.
        assertEquals("Trip", app.databaseManager.getDatabase().getValue("diaro_entries", "title", "WHERE uid=?", new String[] {"e1"}));
        Cursor photos = db.rawQuery("SELECT entry_uid, filename, type, length(uid) FROM diaro_attachments", null);
        assertEquals(1, photos.getCount());
        photos.moveToFirst();
        // The fields are joined into one string so that a failure shows all four at once: entry,
        // file name, the type "photo", and a generated uid of 32 characters.
        assertEquals("e1|a.jpg|photo|32", photos.getString(0) + "|" + photos.getString(1) + "|" + photos.getString(2) + "|" + photos.getInt(3));
        photos.close();
        assertEquals(AppUtils3.getLatestVersion(), AppUtils3.getDbVersion());
    }

    @Test
    public void syncDatesStoredAsDateTextBecomeMillisecondsOnANonEnglishDevice() {
        MyApp app = MyApp.instance;
        // A fixed instant in milliseconds; the upgrade must turn its Date text back into exactly
        // this number.
        long time = 1700000000000L;
        // the text Date.toString() prints, in English on any device
        app.databaseManager.getDatabase().db.database.execSQL("INSERT INTO diaro_entries (uid, title, sync_id) VALUES ('e1', 'kept', ?)",
                new Object[] {new Date(time).toString()});
        Locale locale = Locale.getDefault();
        // A German default locale checks that the stored English date text is still parsed when
        // the device's language differs.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Version 208 makes the step that converts sync_id text into milliseconds run during
            // this onCreate.
            AppUtils3.setDbVersion(208);
            app.onCreate();
        } finally {
            // The default locale is restored even if onCreate throws, so later tests in the same
            // JVM see the usual locale.
            Locale.setDefault(locale);
        }
        // Expected as a decimal string: 1700000000000L becomes "1700000000000".
        assertEquals(String.valueOf(time), app.databaseManager.getDatabase().getValue("diaro_entries", "sync_id", "WHERE uid=?", new String[] {"e1"}));
    }
}
