/*
 * Tests the newer Dropbox sync between two simulated devices that share one Dropbox account. A
 * system property points the Dropbox client at a temporary folder that acts as the remote store.
 * Each device has its own database files, kept apart by renaming them on every switch, and its own
 * SharedPreferences file, while the Dropbox token in the default preferences is shared. sync()
 * sends a connectivity broadcast, starts SyncService from the intent the receiver requested, and
 * waits for the session's sync task to finish. The setup must run in order: the stub root, the
 * poll client and the sync status, then the token, device "a" and onForeground.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.dropbox.core.v2.DbxClientV2;
import com.valtalio.Diaro.server.DropboxServer;
import com.valtalio.Diaro.storage.dropbox.SyncService;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils3;
import unnamed.DbConnection;
import unnamed.DiaroUtils;
import unnamed.DropboxClientFactory;
import unnamed.DropboxSyncStatus;
import unnamed.DropboxUtils;

/** The newer Dropbox sync: two devices (two databases) share one Dropbox, through SyncService. */
@RunWith(RobolectricTestRunner.class)
public class NewerSyncTest {
    /**
     * A fresh folder for every test, so one test's remote files never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MyApp app;
    /**
     * Prefix under which the current device's database files are set aside when useDevice switches
     * devices.
     */
    private String device = "a";

    @Before
    public void start() throws Exception {
        // The "dropbox" folder inside the temporary folder becomes the shared remote for both
        // devices.
        System.setProperty("dropbox.v2.stub.root", tmp.newFolder("dropbox").getPath());
        app = MyApp.instance;
        // the status is made before linking, so its live poll thread stays off: the passes below are
        // the only ones that apply changes
        DropboxClientFactory.longpollClient = new DbxClientV2(DropboxClientFactory.requestConfig(), "poll");
        app.databaseManager.syncManager = new DropboxSyncStatus();
        // The token goes into the default preferences, which useDevice does not swap, so both
        // devices use the same account.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("dropbox.token", "token").commit();
        useDevice("a");
        app.onForeground();
    }

    @After
    public void reset() {
        // Both are cleared so later tests do not pick up this test's remote folder or poll client.
        System.clearProperty("dropbox.v2.stub.root");
        DropboxClientFactory.longpollClient = null;
    }

    @Test
    public void moodEntryAndDeletionReachTheOtherDevice() throws Exception {
        // Pro is activated on device a here and again on b after the switch; withoutProNoSyncRuns
        // shows that no sync runs without it.
        AppUtils3.activatePro();
        insert("diaro_moods", "mood-a", "title", "Calm");
        insert("diaro_entries", "entry-a", "title", "Walk in the park");
        ContentValues attachment = new ContentValues();
        attachment.put("uid", "photo-a");
        attachment.put("type", "photo");
        attachment.put("filename", "IMG_Beach.JPG");
        app.databaseManager.insertRow("diaro_attachments", attachment);
        File photo = new File(AppLifetimeStorageUtils.getMediaPhotosDirPath(), "IMG_Beach.JPG");
        photo.getParentFile().mkdirs();
        // The three bytes are compared after b's download to prove the photo itself was
        // transferred.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        sync();

        useDevice("b");
        photo.delete(); // the devices share this folder here: b has no copy yet
        AppUtils3.activatePro();
        sync();
        assertEquals("Calm", value("diaro_moods", "mood-a", "title"));
        assertEquals("Walk in the park", value("diaro_entries", "entry-a", "title"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(photo.toPath()));

        // The deletion is made on b, and the next sync is expected to pass it on.
        app.databaseManager.deleteRow("diaro_entries", "entry-a");
        sync();

        useDevice("a");
        sync();
        // An empty string means the row is gone from a's database, while the mood stays.
        assertEquals("", value("diaro_entries", "entry-a", "title"));
        assertEquals("Calm", value("diaro_moods", "mood-a", "title"));
        // Deleting the entry leaves the attachment file in the remote media folder.
        assertTrue(DropboxUtils.fileExists(DropboxClientFactory.getClient(app), "/media/photos/IMG_Beach.JPG"));
    }

    @Test
    public void anEditAfterASyncIsKeptAndUploaded() throws Exception {
        AppUtils3.activatePro();
        insert("diaro_entries", "entry-a", "title", "Draft title");
        sync();
        ContentValues edit = new ContentValues();
        edit.put("title", "Final title");
        // Changed after the first sync, so the second sync must upload the new title rather than
        // restore the old one.
        app.databaseManager.updateRow("diaro_entries", "entry-a", edit);
        sync();
        assertEquals("Final title", value("diaro_entries", "entry-a", "title"));
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // The entry's remote copy sits at the path buildSyncKey gives it, and is downloaded as
        // JSON.
        DropboxClientFactory.getClient(app).files().download(DiaroUtils.buildSyncKey("diaro_entries", "entry-a")).download(copy);
        assertEquals("Final title", new JSONObject(copy.toString("UTF-8")).getString("title"));
    }

    @Test
    public void syncNotificationShowsDuringTheSyncAndGoesWhenItEnds() throws Exception {
        AppUtils3.activatePro();
        // The notification appears only when this setting is on.
        app.preferences.edit().putBoolean("diaro.show_sync_notification", true).commit();
        ServiceController<SyncService> service = sync();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 4 is the sync notification, and its first action is the stop button.
        assertEquals("Stop sync", shadowOf(notifications).getNotification(4).actions[0].title.toString());
        // The service stops itself once the pass ends, but only destroy removes the notification.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(4));
    }

    @Test
    public void withoutProNoSyncRuns() throws Exception {
        insert("diaro_entries", "entry-a", "title", "Walk in the park");
        sync();
        // No "files" folder under the stub root means nothing was uploaded.
        assertFalse(new File(DropboxServer.root(), "files").exists());
        assertTrue(app.sessionManager.dropboxSyncTask.errorMessage.contains("Not PRO"));
    }

    @Test
    public void aFailedRemoteDeletionEndsTheSyncAndKeepsTheDeletion() throws Exception {
        AppUtils3.activatePro();
        insert("diaro_entries", "entry-a", "title", "Walk in the park");
        sync();
        app.databaseManager.deleteRow("diaro_entries", "entry-a");
        // The original requestor is kept so it can be restored in the finally block.
        com.dropbox.core.http.HttpRequestor server = DropboxClientFactory.requestor;
        // Dropbox reports the delete batch job failed
        DropboxClientFactory.requestor = new DropboxServer() {
            @Override
            public Uploader startPost(String url, Iterable<Header> headers) {
                if (!url.endsWith("/2/files/delete_batch/check")) {
                    return super.startPost(url, headers);
                }
                return new Uploader() {
                    public java.io.OutputStream getBody() {
                        return new ByteArrayOutputStream();
                    }

                    public void close() {
                    }

                    public void abort() {
                    }

                    public Response finish() {
                        String failed = "{\".tag\":\"failed\",\"failed\":{\".tag\":\"too_many_write_operations\"}}";
                        return new Response(200, new java.io.ByteArrayInputStream(failed.getBytes()), new java.util.HashMap<String, java.util.List<String>>());
                    }
                };
            }
        };
        // The client is cleared so that getClient builds a new one around the replaced requestor;
        // it is cleared again afterwards so the original is used from then on.
        DropboxClientFactory.client = null;
        try {
            sync();
        } finally {
            DropboxClientFactory.requestor = server;
            DropboxClientFactory.client = null;
        }
        assertNotNull(app.sessionManager.dropboxSyncTask.errorMessage);
        // The failed remote delete leaves the entry's key in the local deletion queue, so a later
        // sync can try again.
        assertTrue(app.preferences.getString("db_deletion_queue", "[]").contains("entry_entry-a.json"));
    }

    @Test
    public void anAccountLookupThatFailsOfflineIsNotRepeatedWithoutEnd() throws Exception {
        Screen.inlineTasks();
        // A one-element array, because the anonymous class below can only change the contents of
        // an effectively final variable.
        int[] lookups = {0};
        com.dropbox.core.http.HttpRequestor server = DropboxClientFactory.requestor;
        // the first two account lookups find no network
        DropboxClientFactory.requestor = new DropboxServer() {
            @Override
            public Uploader startPost(String url, Iterable<Header> headers) {
                // The real uploader is created first so that request bodies still have somewhere
                // to be written, even when the answer is a failure.
                Uploader uploader = super.startPost(url, headers);
                // Because || short-circuits, the counter goes up only for account lookups; the
                // third and later lookups are passed through.
                if (!url.endsWith("/2/users/get_current_account") || ++lookups[0] > 2) {
                    return uploader;
                }
                return new Uploader() {
                    public java.io.OutputStream getBody() {
                        return uploader.getBody();
                    }

                    public void close() {
                    }

                    public void abort() {
                    }

                    public Response finish() throws java.io.IOException {
                        throw new java.io.IOException("offline");
                    }
                };
            }
        };
        // The result the sign-in screen returns: saveDropboxToken is expected to store the
        // ACCESS_SECRET value as the token.
        com.dropbox.core.android.AuthActivity.result = new Intent().putExtra("ACCESS_TOKEN", "oauth2:")
                .putExtra("ACCESS_SECRET", "signed-in").putExtra("UID", "uid");
        try {
            DropboxUtils.saveDropboxToken(app);
            Screen.settle();
        } finally {
            com.dropbox.core.android.AuthActivity.result = null;
            DropboxClientFactory.requestor = server;
            DropboxClientFactory.client = null;
        }
        assertEquals("signed-in", PreferenceManager.getDefaultSharedPreferences(app).getString("dropbox.token", null));
        // One lookup in total: after the first one fails offline, it is not repeated.
        assertEquals(1, lookups[0]);
    }

    private void insert(String table, String uid, String column, String value) {
        ContentValues row = new ContentValues();
        row.put("uid", uid);
        row.put(column, value);
        // A null result from insertRow fails the test at once.
        assertNotNull(app.databaseManager.insertRow(table, row));
    }

    private String value(String table, String uid, String column) {
        // For a uid with no row this returns an empty string, which the deletion test depends on.
        return app.databaseManager.getDatabase().getValue(table, column, "WHERE uid=?", new String[]{uid});
    }

    /**
     * The connection comes back: the network receiver starts the sync service, which runs one sync
     * pass (on a background thread: the job queue refuses the main thread).
     */
    private ServiceController<SyncService> sync() throws Exception {
        // Drains the start requests already queued, so that the next one read is the one this
        // broadcast causes.
        while (shadowOf(app).getNextStartedService() != null) {
            // drops earlier start requests
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screen.settle();
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        // The service is created and given one start command (flags 0, startId 1), which begins
        // the pass.
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1);
        // Waits up to 60 seconds for the sync task; get throws if the task fails or does not
        // finish in time.
        app.sessionManager.dropboxSyncTask.get(60, TimeUnit.SECONDS);
        Screen.settle();
        return service;
    }

    /** Each device has its own database file and settings; the Dropbox account is the same. */
    private void useDevice(String next) {
        // The connection is closed so that its files can be renamed.
        app.databaseManager.getDatabase().connection.sqLiteDatabase.close();
        File db = app.getDatabasePath(DbConnection.DATABASE_NAME);
        File[] files = db.getParentFile().listFiles();
        for (File f : files == null ? new File[0] : files) {
            // Every file whose name starts with the database name, including its companion files,
            // is set aside with the current device's prefix.
            if (f.getName().startsWith(DbConnection.DATABASE_NAME)) {
                f.renameTo(new File(f.getParentFile(), device + "-" + f.getName()));
            }
        }
        // The folder is listed again, because the renames above changed its contents.
        for (File f : files == null ? new File[0] : db.getParentFile().listFiles()) {
            if (f.getName().startsWith(next + "-" + DbConnection.DATABASE_NAME)) {
                // The next device's files get their names back: for "b", the two characters of
                // "b-" are removed.
                f.renameTo(new File(f.getParentFile(), f.getName().substring(next.length() + 1)));
            }
        }
        device = next;
        // Each device has its own preferences file, such as "diaro-b".
        app.preferences = app.getSharedPreferences("diaro-" + next, 0);
        // Wi-Fi-only sync is turned off so that the connectivity broadcast starts a sync on any
        // connection.
        app.preferences.edit().putBoolean("diaro.sync_on_wifi_only", false).commit();
    }
}
