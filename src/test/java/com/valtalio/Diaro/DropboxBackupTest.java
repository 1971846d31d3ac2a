package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStub;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AuthActivity;
import com.valtalio.Diaro.Backup.ActivityBackupRestore;
import com.valtalio.Diaro.Backup.DialogRestore;
import com.valtalio.Diaro.Billing.ActivityProVersion;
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
import org.robolectric.fakes.RoboMenu;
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
    private final String name = "Backup_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".zip";
    private File server;
    private ActivityBackupRestore screen;

    @Before
    public void start() throws Exception {
        Screen.inlineTasks();
        Static.deleteFileOrDirectory(new File(Static.PATH_DIARO_APP));
        System.setProperty("dropbox.stub.root", tmp.getRoot().getPath());
        server = new File(tmp.getRoot(), "app_folder/Backups");
        BillingServiceStub.testPurchaseSucceedsFor(ActivityProVersion.MANAGED_PURCHASE_PRO_VERSION);
        ActivityProVersion pro = Robolectric.buildActivity(ActivityProVersion.class).setup().get();
        Screen.settle();
        pro.findViewById(R.id.BUTTON_BUY_PRO_VERSION).performClick();
        Screen.settle();

        // choosing Dropbox asks for the Dropbox login first; back from it the (empty) list loads
        ActivityController<ActivityBackupRestore> controller = Robolectric.buildActivity(ActivityBackupRestore.class).setup();
        screen = controller.get();
        ((Spinner) screen.findViewById(R.id.BACKUP_LOCATION)).setSelection(screen.SELECTED_LOCATION_DROPBOX);
        Screen.settle();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(AuthActivity.class, login).setup();
        controller.pause().resume();
        Screen.settle();
        assertEquals(0, list().getAdapter().getCount());
    }

    @After
    public void reset() {
        BillingServiceStub.testReset();
        DropboxAPI.testReset();
        AuthActivity.result = null;
        System.clearProperty("dropbox.stub.root");
    }

    @Test
    public void backupGoesToDropboxIsListedDownloadedRestoredAndDeleted() throws Exception {
        menu("Backup");
        assertEquals(screen.getString(R.string.settings_backup_file_upload_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(server, name).isFile());
        assertEquals(name, row(0));

        File local = new File(Static.PATH_SD_BACKUP, name);
        assertTrue(local.delete());
        option(R.string.settings_backup_download_to_sd);
        assertTrue(local.isFile());
        assertEquals(screen.getString(R.string.settings_backup_file_download_complete), ShadowToast.getTextOfLatestToast());

        String entry = "Get started with Diaro app!";
        Static.deleteEntry(screen, screen.diaroState.prefs, value("SELECT uid FROM diaro_entries WHERE entry_name=?", entry));
        Activity restore = option(R.string.settings_backup_restore_from_file);
        assertEquals(DialogRestore.class, restore.getClass());
        answer(restore, restore.findViewById(R.id.DELETE));
        assertEquals(entry, value("SELECT entry_name FROM diaro_entries WHERE entry_name=?", entry));

        Activity confirm = option(R.string.delete);
        answer(confirm, confirm.findViewById(R.id.OK));
        assertFalse(new File(server, name).exists());
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.settings_backup_file_was_deleted).replace("%s", name)));
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void listIsFilledOnTheUiThreadAndALostLinkIsReportedOnDownload() throws Exception {
        menu("Backup");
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
        assertEquals(name, row(0));

        Screen.inlineTasks();
        screen.diaroState.dropboxConnect.mApi.getSession().unlink();
        option(R.string.settings_backup_download_to_sd);
        assertEquals(screen.getString(R.string.settings_backup_error_authentication), ShadowToast.getTextOfLatestToast());
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.BACKUPS_LIST);
    }

    private String row(int position) {
        return Screen.texts(screen, R.id.BACKUPS_LIST).get(position).split(" \\| ")[0];
    }

    private String value(String sql, String arg) {
        android.database.Cursor c = Static.getDB(screen, screen.diaroState.prefs).mydb.rawQuery(sql, new String[] {arg});
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /** Picks an item of the action bar menu, as the window does. */
    private void menu(String title) {
        Menu menu = new RoboMenu(screen);
        screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
            }
        }
        Screen.settle();
    }

    /** Taps the first backup row, picks an option and returns the dialog it opens, if any. */
    private Activity option(int title) {
        list().performItemClick(null, 0, 0);
        Activity options = started();
        ViewGroup views = (ViewGroup) options.findViewById(R.id.OPTIONS);
        for (int i = 0; i < views.getChildCount(); i++) {
            View v = views.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(screen.getString(title))) {
                answer(options, v);
            }
        }
        return shadowOf(screen).peekNextStartedActivityForResult() == null ? null : started();
    }

    private Activity started() {
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks a view of a dialog activity and hands its result back to the backup screen. */
    private void answer(Activity dialog, View view) {
        view.performClick();
        shadowOf(screen).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Screen.settle();
    }
}
