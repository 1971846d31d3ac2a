/*
 * Drives the program through Robolectric as a user would. Each test starts the main activity and
 * services, then opens the backup and restore screen through the side menu and settings. Tests
 * back up, change data, restore or import, and then compare a text dump of entries, categories and
 * tags, plus photo bytes and toast texts. The diaro and screen fields set in start are shared by
 * every helper. Data is added through DBAdapter, and the dialogs are driven through the Screen
 * helpers.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import com.valtalio.Diaro.Backup.ActivityBackupRestore;
import com.valtalio.Diaro.Backup.DialogRestore;
import com.valtalio.Diaro.Database.DBAdapter;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Settings.ActivitySettings;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Backup, restore, XML import/export and the photo-folder check, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Contents of every photo file the tests write. Restored photos are compared byte for byte
     * against it, and non-backup files placed in the backup folder reuse it as their body.
     */
    private static final byte[] PHOTO = {1, 2, 3, 4, 5};
    /**
     * Backup names take the form Backup_<today>.zip, and a second backup on the same day becomes
     * Backup_<today> (1).zip. Locale.US keeps the digits and separators fixed whatever the device
     * locale.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    /**
     * The main activity; it also serves as the context for db() and for the broadcast in
     * readSdPhotosReconcilesFoldersRowsAndCounts.
     */
    private Diaro diaro;
    /**
     * The backup and restore activity. Every menu pick and backup-row tap goes through it.
     */
    private ActivityBackupRestore screen;

    @Before
    public void start() throws Exception {
        // Called before the activity and services are built, so that it is already in effect when
        // they start.
        Screen.inlineTasks();
        // Static's paths outlive a test; its files must not
        Static.deleteFileOrDirectory(new File(Static.PATH_DIARO_APP));
        // The activity is built first, because startServices and the side-menu click below both
        // need the running program.
        diaro = Robolectric.buildActivity(Diaro.class).setup().get();
        StartProgram.startServices(RuntimeEnvironment.getApplication());
        Screen.settle();
        // Side menu: Settings -> Backup & restore
        diaro.findViewById(R.id.SETTINGS).performClick();
        // The settings activity started by the side-menu click.
        ActivitySettings settings = (ActivitySettings) Screen.open(diaro);
        // Calls the preference handler directly rather than tapping a list row; the next line
        // takes the activity it starts.
        settings.onPreferenceClick(settings.findPreference("BACKUP_RESTORE"));
        screen = (ActivityBackupRestore) Screen.open(settings);
    }

    @Test
    public void backupThenRestoreWithDeleteBringsTheDataBack() throws Exception {
        // Friends is a category already in a new install; its uid ties e1 to it and is later used
        // to rename it.
        String friends = uid("diaro_categories", "category_name", "Friends");
        // The title mixes <, > and &, so an exact dump after restore shows the XML export escapes
        // and restores them. Tags use the ",uid,uid," form, which addEntry counts as 3 pieces
        // minus 1 = 2.
        addEntry("e1", "Picnic <with> friends & co", friends,
                "," + uid("diaro_tags", "tag_name", "Idea") + "," + uid("diaro_tags", "tag_name", "Movie") + ",", true);
        // Taken before the backup, so a later equal dump means the restore reproduced exactly this
        // state.
        String before = dump();

        Screen.pickMenuItem(screen, "Backup");
        String name = "Backup_" + today + ".zip";
        assertEquals("Backup \"" + name + "\" was created", ShadowToast.getTextOfLatestToast());
        // The list holds exactly one row, the new backup.
        assertEquals(Collections.singletonList(name), Screen.firstCells(screen, R.id.BACKUPS_LIST));
        List<String> zipped = new ArrayList<>();
        try (ZipFile zip = new ZipFile(new File(Static.PATH_SD_BACKUP, name))) {
            zip.stream().forEach(e -> zipped.add(e.getName()));
        }
        // Photos are stored in the zip under media/photos/<entry uid>/ next to the XML export.
        assertTrue(zipped.toString(), zipped.contains("DiaroExport.xml") && zipped.contains("media/photos/e1/photo.jpg"));

        changeData(friends);
        // Guards the test itself: if changeData left the dump unchanged, the equality after
        // restore would prove nothing.
        assertNotEquals(before, dump());

        restore(name, R.id.DELETE);
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
        assertEquals(before, dump());
        // The photo deleted with e1 is written back with its original bytes.
        assertArrayEquals(PHOTO, Files.readAllBytes(Screen.photoFile("e1", "photo.jpg").toPath()));
        // the entry made after the backup is gone, and so is its photo folder (DO_READ_SD_PHOTOS)
        assertFalse(Screen.photoFile("e2", "photo.jpg").getParentFile().exists());
        // e1's title shows in the main list and e2's title "Later" does not, so the main screen
        // reflects the restored data.
        String list = String.join("\n", Screen.texts(diaro, R.id.PINNED_HEADER_LIST));
        assertTrue(list, list.contains("Picnic <with> friends & co") && !list.contains("Later"));
    }

    @Test
    public void restoreWithMergeKeepsBothSets() throws Exception {
        String friends = uid("diaro_categories", "category_name", "Friends");
        addEntry("e1", "Picnic", friends, "", true);
        Screen.pickMenuItem(screen, "Backup");
        changeData(friends);

        // MERGE adds the backup's rows to the current ones instead of clearing them first.
        restore("Backup_" + today + ".zip", R.id.MERGE);
        String data = dump();
        // e1 is back with its photo, e2 stays, the renamed category is neither duplicated nor reverted
        assertTrue(data, data.contains("e1|Picnic|") && data.contains("e2|Later|") && data.contains("|Pals|"));
        assertFalse(data, data.contains("Friends"));
        // Three entries: the one a new install has, e1 brought back from the backup, and e2 added
        // after it.
        assertEquals(3, count("diaro_entries"));
        // The same category count as before the backup, since the renamed row is matched to its
        // backed-up copy rather than added again.
        assertEquals(5, count("diaro_categories"));
        assertArrayEquals(PHOTO, Files.readAllBytes(Screen.photoFile("e1", "photo.jpg").toPath()));
    }

    @Test
    public void listShowsBackupFilesAndDeleteRemovesOne() throws Exception {
        Screen.pickMenuItem(screen, "Backup");
        // Two backups on one day: the second takes the " (1)" suffix checked below.
        Screen.pickMenuItem(screen, "Backup");
        File dir = new File(Static.PATH_SD_BACKUP);
        for (String other : new String[] {"old.diaro", "notes.xml", "readme.txt"}) {
            Files.write(new File(dir, other).toPath(), PHOTO);
        }
        // A directory with a backup-like name must not be listed.
        new File(dir, "folder.zip").mkdirs();
        // One minute in the future makes old.diaro the newest file, so it must be the first row.
        new File(dir, "old.diaro").setLastModified(System.currentTimeMillis() + 60000);
        Screen.pickMenuItem(screen, "Refresh");
        List<String> rows = Screen.firstCells(screen, R.id.BACKUPS_LIST);
        // Four rows: the two zips, old.diaro and notes.xml. readme.txt and the folder.zip
        // directory are left out.
        assertEquals(4, rows.size());
        assertEquals("old.diaro", rows.get(0)); // newest first
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList(
                "notes.xml", "Backup_" + today + ".zip", "Backup_" + today + " (1).zip")));

        // Opens the options dialog for old.diaro, picks delete and returns the confirmation dialog
        // it opens.
        Activity confirm = option("old.diaro", R.string.delete, DialogConfirm.class);
        Screen.answer(screen, confirm, confirm.findViewById(R.id.OK));
        assertFalse(new File(dir, "old.diaro").exists());
        // The deleted file's row is gone from the list without a manual refresh.
        assertEquals(3, Screen.firstCells(screen, R.id.BACKUPS_LIST).size());
        assertEquals("Backup file \"old.diaro\" was deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupFileThatCannotBeDeletedIsReportedSo() throws Exception {
        Screen.pickMenuItem(screen, "Backup");
        File file = new File(Static.PATH_SD_BACKUP, "Backup_" + today + ".zip");
        // The dialog is opened while the backup is still a plain file, before it is swapped below.
        Activity confirm = option(file.getName(), R.string.delete, DialogConfirm.class);
        // a folder with a file in it takes the backup's place: delete() cannot remove it
        assertTrue(file.delete() && new File(file, "photo.jpg").mkdirs());
        Screen.answer(screen, confirm, confirm.findViewById(R.id.OK));
        assertTrue(file.exists());
        // The failure is reported with the unable-to-delete string, and the folder is left in
        // place.
        assertEquals(screen.getString(R.string.settings_backup_unable_to_delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupWhoseTableCannotBeReadIsNotCreated() throws Exception {
        // With this table gone, the backup cannot read all of its tables.
        db().mydb.execSQL("DROP TABLE diaro_deleted");
        Screen.pickMenuItem(screen, "Backup");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Backup was not created:"));
        // Besides the error toast, no half-written zip is left under the backup name.
        assertFalse(new File(Static.PATH_SD_BACKUP, "Backup_" + today + ".zip").exists());
    }

    /** The newer restore (AsyncTaskManager.startRestore) that deletes first: a backup it cannot read deletes nothing. */
    @Test
    public void newerRestoreOfAnUnreadableBackupKeepsTheData() throws Exception {
        MyApp app = MyApp.instance;
        // Written through the raw database handle, so the row exists no matter what the program's
        // own insert path adds.
        app.databaseManager.getDatabase().db.database.execSQL("INSERT INTO diaro_entries (uid, title) VALUES ('n1', 'kept')");
        File photo = new File(AppLifetimeStorageUtils.getMediaPhotosDirPath(), "kept.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), PHOTO);
        File broken = new File(Static.PATH_SD_BACKUP, "broken.xml");
        broken.getParentFile().mkdirs();
        // The XML elements are never closed, so parsing the file fails.
        Files.write(broken.toPath(), "<database><table name='diaro_entries'><r>".getBytes());

        app.sessionManager.startRestore(screen, Uri.fromFile(broken).toString(), true);
        Screen.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        // The row inserted before the restore is still there, and the next line checks the photo
        // too.
        assertEquals("kept", app.databaseManager.getDatabase().getValue("diaro_entries", "title", "WHERE uid=?", new String[] {"n1"}));
        assertArrayEquals(PHOTO, Files.readAllBytes(photo.toPath()));
    }

    /** An export from before UIDs: ids instead of UIDs, tag names in entries, photo folders named by entry id. */
    @Test
    public void oldExportWithoutUidsImports() throws Exception {
        // An export in the old form: row and col elements, old column names such as category_name,
        // entry_name and parent, numeric ids, and tags written as names. Entry 5 has category 1
        // and two tags; entry 6 has category 2 and no title.
        Files.write(new File(Static.PATH_SD_BACKUP, "old.xml").toPath(), ("<database>"
                + "<table name='diaro_categories'>"
                + "<row><col name='_id'>1</col><col name='category_name'><![CDATA[Work]]></col><col name='category_color'>#123456</col></row>"
                + "<row><col name='_id'>2</col><col name='category_name'><![CDATA[friends]]></col></row></table>"
                + "<table name='diaro_tags'><row><col name='_id'>1</col><col name='tag_name'><![CDATA[Holiday]]></col></row>"
                + "<row><col name='_id'>2</col><col name='tag_name'><![CDATA[dream]]></col></row></table>"
                + "<table name='diaro_entries'>"
                + "<row><col name='_id'>5</col><col name='date'>1300000000000</col><col name='entry_name'><![CDATA[Old one]]></col>"
                + "<col name='text'><![CDATA[From 2011]]></col><col name='parent'>1</col><col name='tags'>,Holiday,dream,</col><col name='photoCount'>1</col></row>"
                + "<row><col name='_id'>6</col><col name='date'>1300000000000</col><col name='text'><![CDATA[With friends]]></col>"
                + "<col name='parent'>2</col><col name='tags'></col></row></table></database>").getBytes("UTF-8"));
        // The photo folder is named by the old numeric entry id 5, not by a uid.
        File oldPhoto = new File(Static.PATH_MEDIA_PHOTO + "/5/p.jpg");
        oldPhoto.getParentFile().mkdirs();
        Files.write(oldPhoto.toPath(), PHOTO);
        // Refresh lists old.xml so the restore dialog can pick it.
        Screen.pickMenuItem(screen, "Refresh");

        restore("old.xml", R.id.MERGE);
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
        Cursor c = db().mydb.rawQuery("SELECT uid, parent, tags, tagsCount FROM diaro_entries WHERE text=?", new String[] {"From 2011"});
        assertTrue(c.moveToFirst());
        String uid = c.getString(0);
        // Imported entries get a new uid of 32 lowercase hex characters.
        assertTrue(uid, uid.matches("[0-9a-f]{32}"));
        // The old parent id 1 is replaced by the uid of the imported Work category.
        assertEquals(uid("diaro_categories", "category_name", "Work"), c.getString(1));
        // Tag names become ",uid,uid," in order. "dream" resolves to the existing Dream tag, so
        // name matching ignores case.
        assertEquals("," + uid("diaro_tags", "tag_name", "Holiday") + "," + uid("diaro_tags", "tag_name", "Dream") + ",", c.getString(2));
        assertEquals(2, c.getInt(3));
        c.close();
        // Category id 2, "friends", is joined to the existing Friends category instead of being
        // added.
        assertEquals(uid("diaro_categories", "category_name", "Friends"),
                Screen.value(db(), "SELECT parent FROM diaro_entries WHERE text=?", "With friends"));
        assertEquals(4, count("diaro_tags")); // "dream" is the seeded Dream
        // Work is the only new category; six is one more than before the import.
        assertEquals(6, count("diaro_categories"));
        // The entry a new install has, plus the two imported ones.
        assertEquals(3, count("diaro_entries"));
        // The photo moves from the folder named by id 5 to the folder named by the new uid and
        // keeps its name p.jpg.
        assertArrayEquals(PHOTO, Files.readAllBytes(Screen.photoFile(uid, "photo.jpg").toPath().resolveSibling("p.jpg")));
        assertFalse(oldPhoto.getParentFile().exists());
    }

    @Test
    public void encryptedFileDecryptsToTheSameBytesAndRestores() throws Exception {
        // Parent "0" with no tags keeps the entry free of any category or tag.
        addEntry("e1", "Picnic", "0", "", true);
        Screen.pickMenuItem(screen, "Backup");
        String before = dump();
        File zip = new File(Static.PATH_SD_BACKUP, "Backup_" + today + ".zip");
        File diaroFile = new File(Static.PATH_SD_BACKUP, "Sync.diaro");
        Static.encryptFile(zip, diaroFile);
        File back = new File(Static.PATH_TEMP, "back.zip");
        Static.decryptFile(diaroFile, back);
        byte[] zipBytes = Files.readAllBytes(zip.toPath());
        // Encrypting and then decrypting returns the zip byte for byte.
        assertArrayEquals(zipBytes, Files.readAllBytes(back.toPath()));
        // the zip's file names are plain text in a zip, not in the .diaro form
        assertFalse(new String(Files.readAllBytes(diaroFile.toPath()), "ISO-8859-1").contains("DiaroExport.xml"));
        // With the zip gone, the restore below can only come from the .diaro file.
        zip.delete();

        changeData(uid("diaro_categories", "category_name", "Friends"));
        Screen.pickMenuItem(screen, "Refresh");
        // Restoring from a .diaro file goes through the same dialog as a zip and uses DELETE.
        restore("Sync.diaro", R.id.DELETE);
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
        assertEquals(before, dump());
        assertTrue(Screen.photoFile("e1", "photo.jpg").isFile());
    }

    @Test
    public void missingOrDamagedBackupIsReportedAndDataKept() throws Exception {
        File dir = new File(Static.PATH_SD_BACKUP);
        // Written so that Refresh lists it, then deleted below, so the list shows a file that no
        // longer exists on disk.
        Files.write(new File(dir, "gone.zip").toPath(), PHOTO);
        Files.write(new File(dir, "broken.zip").toPath(), "not a zip at all".getBytes());
        Files.write(new File(dir, "broken.diaro").toPath(), "0123456789abcdef0123456789".getBytes());
        Files.write(new File(dir, "broken.xml").toPath(), "<database><table name='diaro_entries'><r>".getBytes());
        // A well-formed XML file and, below, a zip that hold no backup content.
        Files.write(new File(dir, "page.xml").toPath(), "<html><body><table name='t'><tr><td>Hi</td></tr></table></body></html>".getBytes());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "pages.zip")))) {
            zip.putNextEntry(new ZipEntry("index.xml"));
            zip.write("<html><body>hi</body></html>".getBytes());
        }
        Screen.pickMenuItem(screen, "Refresh");
        new File(dir, "gone.zip").delete();
        String before = dump();

        // Each case pairs a file name with the exact toast it must produce. The damaged .diaro and
        // the truncated XML both report "Unknown error", while the HTML files and the non-zip
        // report "This is not a backup file".
        String[][] cases = {{"gone.zip", "File not found"}, {"broken.zip", "This is not a backup file"},
                {"broken.diaro", "Unknown error"}, {"broken.xml", "Unknown error"}, {"page.xml", "This is not a backup file"},
                {"pages.zip", "This is not a backup file"}};
        for (String[] c : cases) {
            restore(c[0], R.id.DELETE);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            // The dump stays unchanged even though DELETE is chosen, so none of these failures
            // deletes data.
            assertEquals(c[0], before, dump());
        }
    }

    /** DO_READ_SD_PHOTOS: orphan folders go, extensionless photos get ".jpg" and a row, counts and rows follow the files. */
    @Test
    public void readSdPhotosReconcilesFoldersRowsAndCounts() throws Exception {
        // The uid of the entry a new install has; its photo folder gets the test files.
        String seeded = Screen.value(db(), "SELECT uid FROM diaro_entries");
        // A photo folder for a uid that has no entry.
        File orphan = new File(Static.PATH_MEDIA_PHOTO + "/nosuchentry/a.jpg");
        orphan.getParentFile().mkdirs();
        Files.write(orphan.toPath(), PHOTO);
        File dir = Screen.photoFile(seeded, "photo.jpg").getParentFile();
        dir.mkdirs();
        // A photo without an extension; the check is expected to rename it to IMG_1.jpg.
        Files.write(new File(dir, "IMG_1").toPath(), PHOTO);
        Files.write(new File(dir, "b.jpg").toPath(), PHOTO);
        db().updatePhotoRowOnDelete(seeded, "b.jpg"); // marked deleted, yet the file is there
        db().insertPhotoRowIfNotExist(seeded, "gone.jpg"); // a row without a file

        // Sends DO_READ_SD_PHOTOS through the same broadcast path the program uses, and settle
        // lets it finish.
        Static.sendDiaroBroadcast(diaro, "BROADCAST_RECEIVER_IN_SERVICE", "DO_READ_SD_PHOTOS", null);
        Screen.settle();

        assertFalse(orphan.getParentFile().exists());
        assertTrue(new File(dir, "IMG_1.jpg").isFile());
        // Two photos: IMG_1.jpg and b.jpg. gone.jpg has no file, so it does not count.
        assertEquals("2", Screen.value(db(), "SELECT photoCount FROM diaro_entries WHERE uid=?", seeded));
        Cursor c = db().mydb.rawQuery("SELECT entry_uid, filename, deleted FROM diaro_photos ORDER BY entry_uid, filename", null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            // The seeded uid is replaced by E so that the expected list can be written out
            // literally.
            rows.add(c.getString(0).replace(seeded, "E") + "/" + c.getString(1) + "=" + c.getString(2));
        }
        c.close();
        // b.jpg is no longer marked deleted, gone.jpg has no row, and a.jpg of the removed orphan
        // folder keeps a row marked deleted.
        assertEquals("[E/IMG_1.jpg=0, E/b.jpg=0, nosuchentry/a.jpg=1]", rows.toString());
    }

    // ---------------------------------------------------------------- helpers

    private DBAdapter db() {
        return Static.getDB(diaro, diaro.diaroState.prefs);
    }

    /**
     * Writes the entry with the old column names, a fixed date and the photo file, so dumps taken
     * at different times stay equal.
     */
    private void addEntry(String uid, String title, String parent, String tags, boolean withPhoto) throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("date", 1700000000000L);
        cv.put("entry_name", title);
        cv.put("text", "Text of " + title);
        cv.put("parent", parent);
        cv.put("gps_coord", "");
        cv.put("gps_location", "");
        cv.put("tags", tags);
        // Counts tags from the ",a,b," form: split gives "", "a" and "b", and 3 - 1 = 2. An empty
        // string gives 0.
        cv.put("tagsCount", tags.isEmpty() ? 0 : tags.split(",").length - 1);
        cv.put("photoCount", withPhoto ? 1 : 0);
        db().insertToDatabase("diaro_entries", cv);
        if (withPhoto) {
            // The photo goes to the folder named by the entry uid, where the backup and the photo
            // check look.
            Screen.photoFile(uid, "photo.jpg").getParentFile().mkdirs();
            Files.write(Screen.photoFile(uid, "photo.jpg").toPath(), PHOTO);
        }
    }

    /** After a backup: e1 deleted (with its photo), e2 added with a photo, category Friends renamed. */
    private void changeData(String friends) throws Exception {
        // Deletes e1 through the program, which also removes its photo, so the restore has to
        // bring both back.
        Static.deleteEntry(diaro, diaro.diaroState.prefs, "e1");
        addEntry("e2", "Later", "0", "", true);
        ContentValues cv = new ContentValues();
        cv.put("category_name", "Pals");
        db().updateRow("diaro_categories", friends, cv);
    }

    /** Entries, categories and tags as text, one row a line, sorted by UID. */
    private String dump() {
        // Covers the columns a restore must bring back, including counts and dates, but not _id,
        // which a restore is free to renumber.
        return rowsOf("SELECT uid, entry_name, text, parent, tags, tagsCount, photoCount, date FROM diaro_entries")
                + rowsOf("SELECT uid, category_name, category_color, position FROM diaro_categories")
                + rowsOf("SELECT uid, tag_name FROM diaro_tags");
    }

    private String rowsOf(String sql) {
        // Sorting by uid makes the text independent of insert order, so two dumps of the same data
        // are equal.
        Cursor c = db().mydb.rawQuery(sql + " ORDER BY uid", null);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                // Every value, even the last, ends with '|', so rows such as "e2|Later|" can be
                // matched with contains.
                out.append(c.getString(i)).append('|');
            }
            out.append('\n');
        }
        c.close();
        return out.toString();
    }

    private String uid(String table, String column, String name) {
        // Returns the uid of the first row whose column equals name.
        return Screen.value(db(), "SELECT uid FROM " + table + " WHERE " + column + "=?", name);
    }

    private int count(String table) {
        // COUNT(*) comes back as text and is parsed here.
        return Integer.parseInt(Screen.value(db(), "SELECT COUNT(*) FROM " + table));
    }

    /** Taps a backup row, picks an option in the options dialog and returns the dialog it opens. */
    private <T extends Activity> T option(String fileName, int optionTitle, Class<T> next) {
        ListView list = (ListView) screen.findViewById(R.id.BACKUPS_LIST);
        // The row index is found by the row's first-cell text, so a name missing from the list
        // gives -1.
        list.performItemClick(null, Screen.firstCells(screen, R.id.BACKUPS_LIST).indexOf(fileName), 0);
        DialogOptionsMenu options = Screen.open(screen, DialogOptionsMenu.class);
        Screen.clickOption(options, screen.getString(optionTitle));
        Screen.handBack(screen, options);
        // Returns the dialog of the given class that the chosen option opens.
        return Screen.open(screen, next);
    }

    private void restore(String fileName, int button) {
        Activity dialog = option(fileName, R.string.settings_backup_restore_from_file, DialogRestore.class);
        // The button decides the mode, DELETE or MERGE.
        Screen.answer(screen, dialog, dialog.findViewById(button));
    }
}
