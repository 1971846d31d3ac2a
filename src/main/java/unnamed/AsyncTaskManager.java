/*
 * Keeps one field per kind of background task, holding the most recently started task of that
 * kind, and starts tasks through AppUtils3.executeAsyncTask. Each start method first cancels the
 * task stored in its field with interruption. It then fills a fresh task's fields, stores the
 * task, and only then executes it, so status checks and cancels always target the newest task. The
 * running checks combine AsyncTask's RUNNING status with the task's own cancelled flag. Exceptions
 * thrown while cancelling are caught and ignored, so the new task still starts.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dropbox.core.v2.DbxPathV2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.entries.async.ArchiveEntriesAsync;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;
import com.valtalio.Diaro.utils.storage.PermanentStorageUtils;

import org.joda.time.DateTime;

public final class AsyncTaskManager {
    public SignUpTask signUpTask;
    public UploadTask uploadTask;
    public ImportTask importTask;
    public ForgotPasswordTask forgotPasswordTask;
    public RestoreBackupTask restoreBackupTask;
    public LoginTask loginTask;
    public PhotoSyncTask photoSyncTask;
    public DownloadTask downloadTask;
    public BackupImportTask backupImportTask;
    public SyncTask syncTask;
    public LoadEntryUidsTask loadEntryUidsTask;
    public CheckProStatusTask checkProStatusTask;
    public DropboxSyncTask dropboxSyncTask;
    public ArchiveEntriesAsync archiveEntriesAsync;
    public DeleteArchivedEntriesTask deleteArchivedEntriesTask;
    public ProfilePhotoTask profilePhotoTask;
    public EntryTask entryTask;

    /**
     * Handles null: a null task counts as not running, and so does one that is still PENDING or
     * already FINISHED.
     */
    public static boolean isRunning(final AsyncTask task) {
        boolean running;
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            running = true;
        } else {
            running = false;
        }

        return running;
    }

    public final boolean isDownloadRunning() {
        boolean running;
        // An AsyncTask keeps reporting RUNNING after cancel() until its work returns, so the
        // task's own cancelled flag is checked as well.
        if (isRunning(this.downloadTask) && !this.downloadTask.cancelled) {
            running = true;
        } else {
            running = false;
        }

        return running;
    }

    public final boolean isDropboxSyncRunning() {
        boolean running;
        if (isRunning(this.dropboxSyncTask) && !this.dropboxSyncTask.cancelled) {
            running = true;
        } else {
            running = false;
        }

        return running;
    }

    public final boolean isImportRunning() {
        boolean running;
        if (isRunning(this.backupImportTask) && !this.backupImportTask.cancelled) {
            running = true;
        } else {
            running = false;
        }

        return running;
    }

    /**
     * Cancels the AsyncTask with interruption and then calls the task's own cancelSync. The field
     * is not cleared, so it keeps referring to the cancelled task.
     */
    public final void cancelDropboxSync() {
        try {
            DropboxSyncTask task = this.dropboxSyncTask;
            if (task != null) {
                task.cancel(true);
                this.dropboxSyncTask.cancelSync();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Cancels the import, download and backup-import tasks before starting. The new import
     * therefore does not run beside any task started through this manager. Both strings go to the
     * ImportTask constructor unchanged.
     */
    public final void startImport(final Context context, final String first, final String second) {
        try {
            ImportTask task = this.importTask;
            if (task != null) {
                task.cancel(true);
            }
        } catch (Exception e) {
        }

        try {
            DownloadTask task = this.downloadTask;
            if (task != null) {
                task.cancel(true);
            }
        } catch (Exception e) {
        }

        try {
            BackupImportTask task = this.backupImportTask;
            if (task != null) {
                task.cancel(true);
            }
        } catch (Exception e) {
        }

        this.importTask = new ImportTask(context, first, second);
        AppUtils3.executeAsyncTask(this.importTask);
    }

    public final void startJsonLoad(String email) {
        // Without a connection nothing is started, and a pro-status task started earlier is not
        // cancelled.
        if (!MyApp.instance.networkStateMonitor.isConnected()) {
            return;
        }

        try {
            CheckProStatusTask task = this.checkProStatusTask;
            if (task != null) {
                task.cancel(true);
            }
        } catch (Exception e) {
        }

        // All fields are set before execute, so the background work sees them when it runs.
        CheckProStatusTask task = new CheckProStatusTask();
        task.result = null;
        task.email = email;
        this.checkProStatusTask = task;
        AppUtils3.executeAsyncTask(task);
    }

    public final void startDownload(final FragmentActivity activity, final String path, final boolean useCache, final boolean showDialog) {
        try {
            DownloadTask previous = this.downloadTask;
            if (previous != null) {
                previous.cancel(true);
            }
        } catch (Exception e) {
        }

        DownloadTask task = new DownloadTask();
        // Records the start time in epoch milliseconds.
        task.timestamp = (new DateTime()).getMillis();
        task.activity = activity;
        task.path = path;
        task.useCache = useCache;
        task.showDialog = showDialog;
        // Takes the last path segment; for example, "/backups/a.zip" gives "a.zip". That name is
        // used for both the local file and the progress message.
        String name = DbxPathV2.getName(path);
        // Only a non-cached download with SAF off is written straight into the permanent backup
        // directory. For example, useCache false with SAF off gives the backup directory plus
        // "/a.zip". If either useCache or SAF is true, the file goes to the cache directory
        // instead.
        if (!useCache && !PermanentStorageUtils.shouldUseSaf()) {
            task.destinationPath = PermanentStorageUtils.getDiaroBackupDirPath() + "/" + name;
        } else {
            task.destinationPath = AppLifetimeStorageUtils.getCacheDirPath() + "/" + name;
        }

        // The %s placeholder is filled with String.replace rather than format, so any other %
        // characters in the localized text stay as they are.
        task.message = MyApp.instance.getString(R.string.settings_downloading_file_with_ellipsis).replace("%s", name);
        this.downloadTask = task;
        AppUtils3.executeAsyncTask(task);
    }

    public final void startEntryTask(final EntryFragment fragment, final String uid, final String path) {
        try {
            EntryTask previous = this.entryTask;
            if (previous != null) {
                previous.cancel(true);
            }
        } catch (Exception e) {
        }

        EntryTask task = new EntryTask();
        task.result = null;
        task.fragment = fragment;
        task.uid = uid;
        task.path = path;
        this.entryTask = task;
        AppUtils3.executeAsyncTask(task);
    }

    public final void startRestore(final Context context, final String backupFileUri, final boolean deleteMediaFirst) {
        try {
            RestoreBackupTask previous = this.restoreBackupTask;
            if (previous != null) {
                previous.cancel(true);
            }
        } catch (Exception e) {
        }

        RestoreBackupTask task = new RestoreBackupTask();
        task.errorMessage = "";
        task.context = context;
        task.backupFileUri = backupFileUri;
        task.deleteMediaFirst = deleteMediaFirst;
        // The file name is read from the parsed content URI. It is stored on the task and also
        // inserted into the progress text.
        String fileName = task.backupFileName = PermanentStorageUtils.getBackupFilename(Uri.parse(backupFileUri));
        task.progressMessage = MyApp.instance.getString(R.string.settings_restoring_with_ellipsis).replace("%s", fileName);
        this.restoreBackupTask = task;
        AppUtils3.executeAsyncTask(task);
    }

    public final void startLogin(final Context context, final String email, final String password, final String token, final String deviceId, final String locale) {
        try {
            LoginTask previous = this.loginTask;
            if (previous != null) {
                previous.cancel(true);
            }
        } catch (Exception e) {
        }

        LoginTask task = new LoginTask();
        task.result = null;
        // The error message, refresh token and account id start as empty strings, not null.
        task.errorMessage = "";
        task.context = context;
        task.email = email;
        task.password = password;
        task.token = token;
        task.deviceId = deviceId;
        task.locale = locale;
        task.refreshToken = "";
        task.accountId = "";
        // A "login" analytics event with an empty parameter bundle is logged on every call, before
        // the task runs, so attempts that later fail are counted too.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.logEvent("login", new Bundle());
        this.loginTask = task;
        AppUtils3.executeAsyncTask(task);
    }
}
