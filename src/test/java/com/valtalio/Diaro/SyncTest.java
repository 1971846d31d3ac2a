/*
 * Exercises Dropbox sync from end to end against a file-backed Dropbox stub rooted in a temporary
 * folder. It covers connecting from the sync settings, manual sync through the side menu button,
 * automatic sync on start, on exit and on a network change, and cases where two devices change the
 * same data. A second DropboxAPI session plays another client and reads, writes or deletes what
 * the server holds. Two devices are simulated in one process: switchTo swaps the database files,
 * media folder, sync-state preferences and ANDROID_ID, so the same running activity then acts as
 * the other device. Server errors are injected per path with DropboxAPI.testServerError and
 * cleared with testReset.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStub;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.android.AuthActivity;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;
import com.valtalio.Diaro.Backup.ZipUtility;
import com.valtalio.Diaro.Database.DBAdapter;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Settings.ActivitySettingsSyncGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Dropbox connect, manual and automatic sync, and two program instances sharing one Dropbox. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * The bytes of every photo the tests write; a photo that arrives intact on the other side must
     * equal them.
     */
    private static final byte[] PHOTO = {7, 8, 9};
    /**
     * Per-device sync progress kept in the program's preferences, saved and restored by switchTo
     * along with the database.
     */
    private static final String[] SYNC_STATE = {"diaro.dropbox_cursor", "diaro.last_synced_file_revision"};

    /**
     * Holds the stub's Dropbox folder and, for each device that is set aside, its database files
     * and media folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private ActivityController<Diaro> main;
    private SharedPreferences prefs;
    /** Another client of the same Dropbox account: what the server holds. */
    private DropboxAPI<AndroidAuthSession> server;
    /**
     * Sync state of devices that are not current, keyed by device id followed by the preference
     * key; a device never seen before has no entry and so gets null.
     */
    private final Map<String, String> kept = new HashMap<>();

    @Before
    public void start() throws Exception {
        Screen.inlineTasks();
        // Deletes the program's folder on disk so that photos and files from an earlier test are
        // not picked up.
        Static.deleteFileOrDirectory(new File(Static.PATH_DIARO_APP));
        // The stub stores the account's files under this folder, and server(...) reads the same
        // property to find them.
        System.setProperty("dropbox.stub.root", tmp.newFolder("dropbox").getPath());
        app = RuntimeEnvironment.getApplication();
        // Set before the activity starts so that Static takes device-a as this device.
        setDevice("device-a");
        main = Robolectric.buildActivity(Diaro.class).setup();
        // The activity's start requests services that Robolectric only records, so this creates
        // and starts them.
        StartProgram.startServices(app);
        Screen.settle();
        // The same preferences object the program uses, so edits made here are seen by the program
        // at once.
        prefs = main.get().diaroState.prefs;
        // Opened with fixed keys and tokens; it reaches the same stub storage as the program, so
        // it sees what the program uploads.
        server = new DropboxAPI<>(new AndroidAuthSession(new AppKeyPair("k", "s"),
                Session.AccessType.APP_FOLDER, new AccessTokenPair("t", "t")));
    }

    @After
    public void reset() throws Exception {
        BillingServiceStub.testReset();
        DropboxAPI.testReset();
        // AuthActivity keeps the login result in a static field, which would otherwise carry over
        // into the next test's connect.
        AuthActivity.result = null;
        System.clearProperty("dropbox.stub.root");
        // Clears the device id and Static's remembered device before the next test.
        setDevice(null);
    }

    @Test
    public void connectAndDisconnectInSyncSettings() throws Exception {
        buyPro();
        ActivityController<ActivitySettingsSyncGroup> settings = connect();
        ActivitySettingsSyncGroup screen = settings.get();
        assertTrue(Screen.checkbox(screen, "DROPBOX_CONNECT").isChecked());
        // While connected, the checkbox summary is the connected label, a colon and the account's
        // display name as the server reports it.
        assertEquals(screen.getString(R.string.account_connected) + ": " + server.accountInfo().displayName,
                Screen.checkbox(screen, "DROPBOX_CONNECT").getSummary().toString());
        assertTrue(Screen.checkbox(screen, "SYNC_AUTOMATICALLY").isEnabled() && Screen.checkbox(screen, "SYNC_WIFI_ONLY").isEnabled());
        // Connecting stores the Dropbox access key in the separate "prefs" file, and disconnecting
        // removes it.
        assertNotNull(app.getSharedPreferences("prefs", 0).getString("ACCESS_KEY", null));

        // A second click on the same checkbox disconnects the account.
        Screen.checkbox(screen, "DROPBOX_CONNECT").performClick(screen.getPreferenceScreen());
        Screen.settle();
        assertFalse(Screen.checkbox(screen, "DROPBOX_CONNECT").isChecked());
        assertEquals(screen.getString(R.string.settings_dropbox_connect_summary),
                Screen.checkbox(screen, "DROPBOX_CONNECT").getSummary().toString());
        // The sync options are disabled again while no account is connected.
        assertFalse(Screen.checkbox(screen, "SYNC_AUTOMATICALLY").isEnabled());
        assertNull(app.getSharedPreferences("prefs", 0).getString("ACCESS_KEY", null));
        assertNull(prefs.getString("diaro.dropbox_account_connected", null));
    }

    @Test
    public void manualSyncUploadsEncryptedSyncFileAndPhotos() throws Exception {
        buyPro();
        connect();
        addEntry("e-a", "Walk in the park", "", "IMG_A.jpg");
        sync();

        // the sync file is an encrypted zip of the exported XML
        File remote = server("/Sync/Sync.diaro");
        // ISO-8859-1 maps every byte to one char, so the whole encrypted file can be searched as
        // text for the plaintext title.
        assertFalse(new String(Files.readAllBytes(remote.toPath()), StandardCharsets.ISO_8859_1).contains("Walk in the park"));
        File zip = tmp.newFile("sync.zip");
        // Decrypting gives a zip that holds DiaroSync.xml with the entry text in it.
        Static.decryptFile(remote, zip);
        File unzipped = tmp.newFolder("unzipped");
        ZipUtility.unzip(zip, unzipped);
        assertTrue(new String(Files.readAllBytes(new File(unzipped, "DiaroSync.xml").toPath()), StandardCharsets.UTF_8)
                .contains("Walk in the park"));
        // Photos are uploaded byte for byte, in one folder per entry uid under /Sync/media/photos.
        assertArrayEquals(PHOTO, Files.readAllBytes(server("/Sync/media/photos/e-a/IMG_A.jpg").toPath()));
        // the side menu shows the account
        assertEquals(server.accountInfo().displayName, ((TextView) main.get().findViewById(R.id.SYNC_FIRST_LINE)).getText().toString());
        // done: the side menu shows the last sync, and the menu offers "Sync now" again
        assertTrue(Screen.text(main.get(), R.id.SYNC_SECOND_LINE).startsWith(main.get().getString(R.string.last_sync) + ": "));
        // Once the sync has finished, the menu has no Cancel sync item to pick.
        assertFalse(Screen.pickMenuItem(main.get(), main.get().getString(R.string.cancel_sync)));

        // while a sync runs the menu offers "Cancel sync", which stops it
        addEntry("e-b", "Rainy day", "", null);
        // The server revision of the sync file before the sync that gets cancelled.
        String rev = remoteRev();
        List<Runnable> waiting = new ArrayList<>();
        // Async tasks are queued in waiting instead of being run, so the sync is still in progress
        // when the menu is checked.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        sync();
        assertTrue(Screen.pickMenuItem(main.get(), main.get().getString(R.string.cancel_sync)));
        // Runs the queued work only after the cancel, so the sync finds that it has been
        // cancelled.
        waiting.forEach(Runnable::run);
        Screen.settle();
        // The revision is unchanged, so the cancelled sync uploaded nothing.
        assertEquals(rev, remoteRev());
        // After a cancel the last sync date holds -2, which syncsAfter's check for a positive date
        // does not count as a sync.
        assertEquals(-2, prefs.getLong("diaro.dropbox_last_sync_date", 0));
        assertEquals(main.get().getString(R.string.sync_canceled), Screen.text(main.get(), R.id.SYNC_SECOND_LINE));
    }

    @Test
    public void autoSyncOnStartExitAndReconnectFollowsTheSettings() {
        buyPro();
        ActivitySettingsSyncGroup settings = connect().get();
        // the service runs on; a new start of the program asks it for an auto sync
        assertTrue(syncsAfter(() -> Robolectric.buildActivity(Diaro.class).setup()));

        // wifi only on the mobile network: exit asks for a sync, none is made
        networks(false);
        // Ticks wifi only, so the mobile network may not be used for syncing.
        Screen.checkbox(settings, "SYNC_WIFI_ONLY").performClick(settings.getPreferenceScreen());
        assertTrue(prefs.getBoolean("diaro.sync_wifi_only", false));
        // Lets the back key leave at once, with no confirmation dialog.
        prefs.edit().putBoolean("diaro.exit_without_confirmation", true).commit();
        assertFalse(syncsAfter(() -> main.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))));
        // connecting to wifi makes the sync that did not complete
        networks(true);
        // With wifi active again, the connectivity broadcast makes the sync that the exit could
        // not make.
        assertTrue(syncsAfter(() -> app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))));
        // a completed sync is not made again on reconnect
        assertFalse(syncsAfter(() -> app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))));

        // Unticking automatic sync stops the sync on start.
        Screen.checkbox(settings, "SYNC_AUTOMATICALLY").performClick(settings.getPreferenceScreen());
        assertFalse(syncsAfter(() -> Robolectric.buildActivity(Diaro.class).setup()));
    }

    @Test
    public void syncWithoutLinkStartsLoginAndAMissingServerFolderIsMadeAgain() throws Exception {
        buyPro();
        addEntry("e-a", "Walk in the park", "", null);
        // Without a linked account the sync button opens the Dropbox login instead of syncing; the
        // login is started from the application, so it is read from the application's shadow.
        sync();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(server("/Sync").exists());
        // back from the login the program is linked, and the sync button syncs
        Robolectric.buildActivity(AuthActivity.class, login).setup();
        // Pausing and resuming lets the activity take up the new login before the next sync.
        main.pause().resume();
        Screen.settle();
        sync();
        assertTrue(server("/Sync/Sync.diaro").isFile());

        // The other client deletes the whole Sync folder; the date is zeroed so that the check
        // after the sync shows the sync completed and made the folder again.
        server.delete("/Sync");
        prefs.edit().putLong("diaro.dropbox_last_sync_date", 0).commit();
        sync();
        assertTrue(prefs.getLong("diaro.dropbox_last_sync_date", 0) > 0);
        assertTrue(server("/Sync/Sync.diaro").isFile());
    }

    @Test
    public void twoDevicesShareEntriesPhotosAndDeletions() throws Exception {
        buyPro();
        connect();
        // The entry's tag list holds uids wrapped in commas, here ",uid," for the Idea tag already
        // present in the new database.
        String tag = Screen.value(db(), "SELECT uid FROM diaro_tags WHERE tag_name='Idea'");
        addEntry("e-a", "Written on A", "," + tag + ",", "IMG_A.jpg");
        sync();

        // device-b has no saved database or media, so it starts empty and takes everything from
        // the server.
        switchTo("device-b");
        addEntry("e-b", "Written on B", "", "IMG_B.jpg");
        sync();
        assertEquals("Written on A", Screen.value(db(), "SELECT entry_name FROM diaro_entries WHERE uid='e-a'"));
        // the tag badge count comes along
        assertEquals("1", Screen.value(db(), "SELECT tagsCount FROM diaro_entries WHERE uid='e-a'"));
        assertArrayEquals(PHOTO, Files.readAllBytes(Screen.photoFile("e-a", "IMG_A.jpg").toPath()));

        switchTo("device-a");
        sync();
        assertEquals("Written on B", Screen.value(db(), "SELECT entry_name FROM diaro_entries WHERE uid='e-b'"));
        assertArrayEquals(PHOTO, Files.readAllBytes(Screen.photoFile("e-b", "IMG_B.jpg").toPath()));

        // A deletes its entry and B's photo (as the photo viewer does); its next sync re-reads its own deletion record
        Static.deleteEntry(app, prefs, "e-a");
        Screen.photoFile("e-b", "IMG_B.jpg").delete();
        db().updatePhotoRowOnDelete("e-b", "IMG_B.jpg");
        sync();
        // A syncs once more with a new entry; B must still receive both the deletion and this
        // entry.
        addEntry("e-a2", "Later on A", "", null);
        sync();

        switchTo("device-b");
        sync();
        assertNull(Screen.value(db(), "SELECT uid FROM diaro_entries WHERE uid='e-a'"));
        // Deleting the entry on B removes the entry's whole photo folder as well.
        assertFalse(Screen.photoFile("e-a", "IMG_A.jpg").getParentFile().exists());
        assertFalse(Screen.photoFile("e-b", "IMG_B.jpg").exists());
        assertEquals("Later on A", Screen.value(db(), "SELECT entry_name FROM diaro_entries WHERE uid='e-a2'"));

        // both devices have the deletion now: A has nothing more to upload
        String rev = remoteRev();
        switchTo("device-a");
        sync();
        assertEquals(rev, remoteRev());
    }

    @Test
    public void theFirstUploadCountsAsSyncedSoAnotherDevicesDeletionAndEditHold() throws Exception {
        buyPro();
        connect();
        addEntry("e-1", "Written on A", "", null);
        addEntry("e-2", "Also on A", "", null);
        sync();

        switchTo("device-b");
        sync();
        // B deletes e-1 and renames e-2 after receiving both from A's first upload; A must then
        // take both changes instead of restoring its own copies.
        Static.deleteEntry(app, prefs, "e-1");
        ContentValues edit = new ContentValues();
        edit.put("rev", "1");
        edit.put(DBAdapter.KEY_ENTRY_NAME, "Edited on B");
        db().updateRow("diaro_entries", "e-2", edit);
        sync();

        switchTo("device-a");
        sync();
        assertNull(Screen.value(db(), "SELECT uid FROM diaro_entries WHERE uid='e-1'"));
        assertEquals("Edited on B", Screen.value(db(), "SELECT entry_name FROM diaro_entries WHERE uid='e-2'"));
    }

    @Test
    public void photoOnTheLastOfSeveralDeltaPagesArrives() throws Exception {
        buyPro();
        connect();
        addEntry("e-a", "Written on A", "", "IMG_A.jpg");
        sync();
        switchTo("device-b");
        sync();
        // another Dropbox client changes a file often: the changes fill more than one delta page
        for (int i = 0; i < 1000; i++) {
            server.putFileOverwriteRequest("/notes.txt", new ByteArrayInputStream(PHOTO), PHOTO.length, null).upload();
        }
        switchTo("device-a");
        addEntry("e-a2", "Later on A", "", "IMG_2.jpg");
        sync();
        switchTo("device-b");
        sync();
        assertArrayEquals(PHOTO, Files.readAllBytes(Screen.photoFile("e-a2", "IMG_2.jpg").toPath()));
    }

    @Test
    public void photoDownloadServerErrorIsNotTakenForADownloadedPhoto() throws Exception {
        buyPro();
        connect();
        addEntry("e-a", "Written on A", "", "IMG_A.jpg");
        sync();
        switchTo("device-b");
        // Downloading this photo fails with HTTP 503 on device-b, while the entry itself still
        // arrives.
        DropboxAPI.testServerError("/Sync/media/photos/e-a/IMG_A.jpg", 503);
        sync();
        assertEquals("Written on A", Screen.value(db(), "SELECT entry_name FROM diaro_entries WHERE uid='e-a'"));
        // No synced revision is stored for the photo, so it is not taken for a downloaded photo.
        assertNull(Screen.value(db(), "SELECT synced_rev FROM diaro_photos WHERE entry_uid='e-a'"));
        assertFalse(Screen.photoFile("e-a", "IMG_A.jpg").exists());
    }

    @Test
    public void syncFileServerErrorKeepsTheDeletionForTheNextSync() throws Exception {
        buyPro();
        connect();
        addEntry("e-1", "Written on A", "", null);
        sync();
        switchTo("device-b");
        sync();
        Static.deleteEntry(app, prefs, "e-1");
        // The upload of the sync file fails, and the deletion made on B must be kept until a later
        // sync succeeds.
        DropboxAPI.testServerError("/Sync/Sync.diaro", 503);
        sync();
        // testReset also clears the injected error, so the next sync uploads the deletion.
        DropboxAPI.testReset();
        sync();

        switchTo("device-a");
        sync();
        assertNull(Screen.value(db(), "SELECT uid FROM diaro_entries WHERE uid='e-1'"));
    }

    @Test
    public void photoWhoseDownloadFailedArrivesOnTheNextSync() throws Exception {
        buyPro();
        connect();
        addEntry("e-a", "Written on A", "", "IMG_A.jpg");
        sync();
        // the first sync lists the photos folder
        switchTo("device-b");
        DropboxAPI.testServerError("/Sync/media/photos/e-a/IMG_A.jpg", 503);
        sync();
        // With the error cleared, the next sync tries the photo again.
        DropboxAPI.testReset();
        sync();
        assertArrayEquals(PHOTO, Files.readAllBytes(Screen.photoFile("e-a", "IMG_A.jpg").toPath()));

        // later syncs read the changes since the last one
        switchTo("device-a");
        addEntry("e-a2", "Later on A", "", "IMG_2.jpg");
        sync();
        switchTo("device-b");
        // The same failure, this time for a photo found through the changes since the last sync
        // rather than a folder listing.
        DropboxAPI.testServerError("/Sync/media/photos/e-a2/IMG_2.jpg", 503);
        sync();
        DropboxAPI.testReset();
        sync();
        assertArrayEquals(PHOTO, Files.readAllBytes(Screen.photoFile("e-a2", "IMG_2.jpg").toPath()));
    }

    @Test
    public void photoDeletionThatFailedOnTheServerIsDoneOnTheNextSync() throws Exception {
        buyPro();
        connect();
        addEntry("e-a", "Written on A", "", "IMG_A.jpg");
        sync();
        Screen.photoFile("e-a", "IMG_A.jpg").delete();
        // Deleting the photo on this device marks it for deletion on the server; the first attempt
        // fails with 503 and the next sync must delete it.
        db().updatePhotoRowOnDelete("e-a", "IMG_A.jpg");
        DropboxAPI.testServerError("/Sync/media/photos/e-a/IMG_A.jpg", 503);
        sync();
        DropboxAPI.testReset();
        sync();
        assertFalse(server("/Sync/media/photos/e-a/IMG_A.jpg").exists());
    }

    // ---------------------------------------------------------------- helpers

    private void buyPro() {
        // Screen.buyPro records the pro purchase, and the assert confirms the program took it in.
        Screen.buyPro();
        assertTrue(Static.isProVersion(app, prefs));
    }

    /** Sync settings: ticks "Connect with Dropbox" and comes back from the Dropbox login screen. */
    private ActivityController<ActivitySettingsSyncGroup> connect() {
        ActivityController<ActivitySettingsSyncGroup> settings = Robolectric.buildActivity(ActivitySettingsSyncGroup.class).setup();
        // Clicking the unticked checkbox starts the Dropbox login from the settings screen.
        Screen.checkbox(settings.get(), "DROPBOX_CONNECT").performClick(settings.get().getPreferenceScreen());
        Intent login = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        // Running the login activity with that intent completes the stubbed login, and pausing and
        // resuming the settings lets them read it.
        Robolectric.buildActivity(AuthActivity.class, login).setup();
        settings.pause().resume();
        Screen.settle();
        return settings;
    }

    /** The side menu's SYNC button. */
    private void sync() {
        Screen.click(main.get().findViewById(R.id.SYNC));
    }

    private boolean syncsAfter(Runnable action) {
        // The date is zeroed first, so only a sync that completes during the action and stores a
        // positive date counts; the -2 of a cancelled sync does not.
        prefs.edit().putLong("diaro.dropbox_last_sync_date", 0).commit();
        action.run();
        Screen.settle();
        return prefs.getLong("diaro.dropbox_last_sync_date", 0) > 0;
    }

    /** Mobile data is on; wifi is on or off, and the active network when on. */
    private void networks(boolean wifi) {
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
        NetworkInfo wlan = network(ConnectivityManager.TYPE_WIFI, "WIFI", wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wlan);
        // The active network decides wifi-only syncing: with wifi off, only the connected mobile
        // network is active.
        cm.setActiveNetworkInfo(wifi ? wlan : mobile);
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        // Built with the given detailed state and type, subtype 0, available, and connected as
        // asked.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        ReflectionHelpers.setField(info, "mTypeName", name); // the shadow leaves the name out
        return info;
    }

    /** An entry made on this device, with a photo in its folder that the service's photo scan takes in. */
    private void addEntry(String uid, String title, String tags, String photoName) throws Exception {
        // A bare entries row with rev "1", parent "0" and the given tags, written straight into
        // the database.
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("rev", "1");
        cv.put(DBAdapter.KEY_ENTRY_DATE, System.currentTimeMillis());
        cv.put(DBAdapter.KEY_ENTRY_NAME, title);
        cv.put(DBAdapter.KEY_ENTRY_TEXT, title);
        cv.put(DBAdapter.KEY_ENTRY_PARENT, "0");
        cv.put(DBAdapter.KEY_ENTRY_TAGS, tags);
        db().insertToDatabase("diaro_entries", cv);
        if (photoName != null) {
            // The photo goes into the entry's media folder, and the broadcast asks the service to
            // scan for photos so that it records this one.
            Screen.photoFile(uid, photoName).getParentFile().mkdirs();
            Files.write(Screen.photoFile(uid, photoName).toPath(), PHOTO);
            Static.sendDiaroBroadcast(app, "BROADCAST_RECEIVER_IN_SERVICE", "DO_READ_SD_PHOTOS", null);
            Screen.settle();
        }
    }

    private DBAdapter db() {
        return Static.getDB(app, prefs);
    }

    private File server(String path) {
        // The stub keeps an APP_FOLDER account's files under app_folder in its root.
        return new File(System.getProperty("dropbox.stub.root"), "app_folder" + path);
    }

    private String remoteRev() throws DropboxException {
        // Reads metadata only: a limit of 1000 children, no hash, no listing and the latest
        // revision.
        return server.metadata("/Sync/Sync.diaro", 1000, null, false, null).rev;
    }

    /**
     * The second program instance on this machine: puts this device's DB, media folder and sync
     * state aside and brings back the other device's (a new device starts with a fresh DB).
     */
    private void switchTo(String device) throws Exception {
        // The device being left, identified by its current ANDROID_ID.
        String from = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The database is closed before its files are moved.
        db().mydb.close();
        SharedPreferences.Editor edit = prefs.edit();
        // putString with null removes the key, so a device seen for the first time starts with no
        // cursor and no revision.
        for (String key : SYNC_STATE) {
            kept.put(from + key, prefs.getString(key, null));
            edit.putString(key, kept.get(device + key));
        }
        edit.commit();
        File dbFile = app.getDatabasePath("DiaroDB");
        // The journal, WAL and shared-memory files move with the database, so no part of one
        // device's database is left with the other.
        for (String suffix : new String[] {"", "-journal", "-wal", "-shm"}) {
            move(new File(dbFile.getPath() + suffix), new File(tmp.getRoot(), from + "-db" + suffix));
            // move skips missing files, so a device with nothing set aside gets no database file
            // and starts with a fresh one.
            move(new File(tmp.getRoot(), device + "-db" + suffix), new File(dbFile.getPath() + suffix));
        }
        // The media folder is swapped the same way.
        move(new File(Static.PATH_MEDIA), new File(tmp.getRoot(), from + "-media"));
        move(new File(tmp.getRoot(), device + "-media"), new File(Static.PATH_MEDIA));
        setDevice(device);
    }

    private static void move(File from, File to) {
        // A missing source is no error and moves nothing.
        if (from.exists()) {
            to.getParentFile().mkdirs();
            // renameTo must succeed; a failure fails the test and names both paths.
            assertTrue(from + " -> " + to, from.renameTo(to));
        }
    }

    private void setDevice(String androidId) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // Static keeps this device once it knew it
        Field myDevice = Static.class.getDeclaredField("myDevice");
        myDevice.setAccessible(true);
        myDevice.set(null, null);
    }
}
