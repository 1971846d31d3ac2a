/*
 * Drives the backup screen with Dropbox as its location and checks each step through files on
 * disk, toasts and the backups list, with Dropbox's backups folder kept under a JUnit temporary
 * folder. Setup clears the app's folder, buys pro, selects Dropbox, builds the login screen that
 * choice starts and resumes the backup screen, so every test begins with an empty list. The tests
 * run a backup, which uploads its zip, then reach each action on it through option, which taps the
 * first row and picks from its options dialog. After each test, reset calls the billing and
 * Dropbox test resets and clears the static login result and the root property, so no test sees
 * another's account or files.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.vending.billing.BillingServiceStub;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AuthActivity;
import com.valtalio.Diaro.Backup.ActivityBackupRestore;
import com.valtalio.Diaro.Backup.DialogRestore;
import com.valtalio.Diaro.Other.Static;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Backups on Dropbox: upload after a backup, list, download, restore and delete (pro only). */
@RunWith(RobolectricTestRunner.class)
public class DropboxBackupTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The zip name the tests expect, built from today's date in the US locale; it is compared with
     * the uploaded file, the list's first cell and the text of the deletion toast.
     */
    private final String name = "Backup_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".zip";
    /**
     * Where the tests look to see what Dropbox holds: an uploaded backup must appear here as a
     * file, and a deleted one must be gone.
     */
    private File server;
    private ActivityBackupRestore screen;

    @Before
    public void start() throws Exception {
        // Set first, so the screen's tasks are finished by the time each call returns; the listing
        // test swaps in a worker-thread executor and calls this again to return to this mode.
        Screen.inlineTasks();
        // Removes backups and local copies left by an earlier test, which would otherwise appear
        // in the list or hide a missing download.
        Static.deleteFileOrDirectory(new File(Static.PATH_DIARO_APP));
        // Set before the screen is built, so the uploads it makes land under the temporary root
        // that server points into.
        System.setProperty("dropbox.stub.root", tmp.getRoot().getPath());
        server = new File(tmp.getRoot(), "app_folder/Backups");
        // Dropbox backups are pro only, so pro is bought before the screen opens.
        Screen.buyPro();

        // choosing Dropbox asks for the Dropbox login first; back from it the (empty) list loads
        ActivityController<ActivityBackupRestore> controller = Robolectric.buildActivity(ActivityBackupRestore.class).setup();
        screen = controller.get();
        ((Spinner) screen.findViewById(R.id.BACKUP_LOCATION)).setSelection(screen.SELECTED_LOCATION_DROPBOX);
        Screen.settle();
        // Picking Dropbox with no session starts the login screen; it is built from that intent,
        // then pause and resume bring the backup screen back as if the login had returned.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(AuthActivity.class, login).setup();
        controller.pause().resume();
        Screen.settle();
        // An empty list here proves setup left no backups behind.
        assertEquals(0, list().getAdapter().getCount());
    }

    @After
    public void reset() {
        BillingServiceStub.testReset();
        DropboxAPI.testReset();
        // A static field that would otherwise carry a login into the next test.
        AuthActivity.result = null;
        System.clearProperty("dropbox.stub.root");
    }

    @Test
    public void backupGoesToDropboxIsListedDownloadedRestoredAndDeleted() throws Exception {
        Screen.pickMenuItem(screen, "Backup");
        assertEquals(screen.getString(R.string.settings_backup_file_upload_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(server, name).isFile());
        assertEquals(name, Screen.firstCells(screen, R.id.BACKUPS_LIST).get(0));

        File local = new File(Static.PATH_SD_BACKUP, name);
        // The backup also leaves its zip in the SD backup folder; removing it lets the download be
        // judged by the file coming back.
        assertTrue(local.delete());
        option(R.string.settings_backup_download_to_sd);
        assertTrue(local.isFile());
        assertEquals(screen.getString(R.string.settings_backup_file_download_complete), ShadowToast.getTextOfLatestToast());

        // The seeded entry is deleted, so the restore is proven by that entry coming back from the
        // backup.
        String entry = "Get started with Diaro app!";
        Static.deleteEntry(screen, screen.diaroState.prefs,
                Screen.value(Static.getDB(screen, screen.diaroState.prefs), "SELECT uid FROM diaro_entries WHERE entry_name=?", entry));
        Activity restore = option(R.string.settings_backup_restore_from_file);
        assertEquals(DialogRestore.class, restore.getClass());
        Screen.answer(screen, restore, restore.findViewById(R.id.DELETE));
        assertEquals(entry, Screen.value(Static.getDB(screen, screen.diaroState.prefs),
                "SELECT entry_name FROM diaro_entries WHERE entry_name=?", entry));

        Activity confirm = option(R.string.delete);
        Screen.answer(screen, confirm, confirm.findViewById(R.id.OK));
        // The zip must be gone from Dropbox, and the toast text is the string resource with %s
        // replaced by the file name.
        assertFalse(new File(server, name).exists());
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.settings_backup_file_was_deleted).replace("%s", name)));
        // the list shows no row of the deleted backup that a tap could reach
        assertEquals(0, list().getCount());
    }

    @Test
    public void listIsFilledOnTheUiThreadAndALostLinkIsReportedOnDownload() throws Exception {
        Screen.pickMenuItem(screen, "Backup");
        // the listing runs on a worker thread: the list shown changes only when its answer is handled
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        screen.getListOfExistingBackupFiles(false);
        assertEquals(0, list().getAdapter().getCount());
        Screen.settle();
        assertEquals(name, Screen.firstCells(screen, R.id.BACKUPS_LIST).get(0));

        // Back to inline tasks for the download below.
        Screen.inlineTasks();
        // With the session unlinked, the download must report an authentication error instead of
        // failing silently.
        screen.diaroState.dropboxConnect.mApi.getSession().unlink();
        option(R.string.settings_backup_download_to_sd);
        assertEquals(screen.getString(R.string.settings_backup_error_authentication), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadThatCannotBeCopiedToTheSdCardIsReported() throws Exception {
        Screen.pickMenuItem(screen, "Backup");
        File local = new File(Static.PATH_SD_BACKUP, name);
        // a folder in the place of the local copy: the downloaded file cannot be written there
        assertTrue(local.delete() && local.mkdirs());
        option(R.string.settings_backup_download_to_sd);
        // Still a folder, so the failed copy did not replace it, and the screen shows the generic
        // error.
        assertTrue(local.isDirectory());
        assertEquals(screen.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.BACKUPS_LIST);
    }

    /** Taps the first backup row, picks an option and returns the dialog it opens, if any. */
    private Activity option(int title) {
        list().performItemClick(null, 0, 0);
        Activity options = Screen.open(screen);
        Screen.clickOption(options, screen.getString(title));
        Screen.handBack(screen, options);
        // Returns null when the option started nothing for a result, as the download does;
        // otherwise the started dialog is opened and returned.
        return shadowOf(screen).peekNextStartedActivityForResult() == null ? null : Screen.open(screen);
    }
}
