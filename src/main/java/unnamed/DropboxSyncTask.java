/*
 * Runs a Dropbox sync off the main thread and reports the outcome through the Boolean result and
 * errorMessage. doInBackground repeats a pass while syncRequested is set. Each pass fetches remote
 * changes, applies them with applyRemoteChanges, sends queued remote deletions with
 * processDeletionQueue, runs the local deletion and change syncs, and then uploads or deletes the
 * profile photo when flagged. checkSyncPreconditions runs between steps and throws to abort the
 * pass, and every exception that reaches the outer catch becomes a false result. The cancelled
 * flag and errorMessage are shared by the task callbacks and the checks, and cancelSync runs after
 * both normal completion and cancellation to clear the status and stop the service.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.SystemClock;

import androidx.preference.PreferenceManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.config.Configuration;
import com.dropbox.core.DbxException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.files.DeleteArg;
import com.dropbox.core.v2.files.DeleteBatchJobStatus;
import com.dropbox.core.v2.files.DeleteBatchLaunch;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.WriteMode;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.entries.attachments.AttachmentsStatic;
import com.valtalio.Diaro.storage.dropbox.DropboxStatic;
import com.valtalio.Diaro.storage.dropbox.LocalChangesSync;
import com.valtalio.Diaro.storage.dropbox.LocalDeletionsSync;
import com.valtalio.Diaro.storage.dropbox.SyncService;
import com.valtalio.Diaro.storage.dropbox.jobs.DownloadPhotosJob;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;
import com.valtalio.Diaro.utils.storage.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public final class DropboxSyncTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Stopped in cancelSync only when not null, so the task also works without a service attached.
     */
    public SyncService service;
    /**
     * Set by doInBackground on failure unless the task is cancelled; once it is set,
     * checkSyncPreconditions rethrows it before testing anything else.
     */
    public String errorMessage;
    /**
     * Must be true when doInBackground starts or no pass runs; each pass clears it first, so a
     * further pass runs only if it is set again while the current one is in progress.
     */
    public boolean syncRequested;
    /**
     * Set by cancelSync; makes checkSyncPreconditions throw and keeps doInBackground from writing
     * errorMessage.
     */
    public boolean cancelled;
    public long timestamp;

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        // The status is reset only when a sync manager exists.
        if (MyApp.instance.databaseManager.getSyncManager() != null) {
            MyApp.instance.databaseManager.getSyncManager().setStatus("", "");
        }
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        try {
            // Checked before the status is touched, so a task started in a bad state fails at once
            // with that check's message and returns false.
            checkSyncPreconditions();

            // clear status message
            MyApp.instance.databaseManager.getSyncManager().setStatus("", "");

            // If syncRequested is false here, nothing is synced and the result is true.
            while (syncRequested) {
                syncRequested = false;
                // Re-checked at the start of every pass, since Wi-Fi, cancellation or a running
                // backup can change between passes.
                checkSyncPreconditions();

                MyApp.instance.databaseManager.getSyncManager().setStatus(MyApp.instance.getString(R.string.start_sync), "");

                {
                    // Fresh lists for every pass, so no metadata carries over from an earlier
                    // pass.
                    final ArrayList<FileMetadata> changed_files = new ArrayList<>();
                    final ArrayList<Metadata> deleted_files = new ArrayList<>();

                    // get metadata for changed and deleted remote files
                    MyApp.instance.databaseManager.getSyncManager().setStatus("Fetching changes..", "");

                    DropboxClientFactory.fetchChanges(changed_files, deleted_files);

                    MyApp.instance.databaseManager.getSyncManager().setStatus("Processing changes..", "");
                    // Remote changes are applied before queued deletions are sent and before local
                    // changes run; the checks between these steps let a cancellation or a lost
                    // connection stop the pass early.
                    applyRemoteChanges(changed_files, deleted_files);

                    checkSyncPreconditions();
                    processDeletionQueue();

                    // Both local syncs are only constructed here, and the instances are not kept.
                    new LocalDeletionsSync();

                    checkSyncPreconditions();

                    new LocalChangesSync();
                }

                // remote: upload or delete profile photo
                checkSyncPreconditions();
                // The db_profile_pic flag marks a pending profile photo change; its default of
                // false skips this whole step.
                if (MyApp.instance.preferences.getBoolean("db_profile_pic", false)) {
                    try {
                        File profileFile = new File(AppLifetimeStorageUtils.getProfilePhotoFilePath());
                        // A missing or zero-length local photo counts as deleted, so the remote
                        // copy is removed instead of uploaded.
                        if (profileFile.exists() && profileFile.length() > 0) {
                            String absolutePath = profileFile.getAbsolutePath();
                            DbxClientV2Base client = DropboxClientFactory.getClient(MyApp.instance);
                            // The upload uses OVERWRITE so the remote profile.jpg is replaced; any
                            // upload error is printed and the pass goes on.
                            try (InputStream in = new FileInputStream(absolutePath)) {

                                FileMetadata metadata = client
                                        .files()
                                        .uploadBuilder("/profile/profile.jpg")
                                        .withMode(WriteMode.OVERWRITE)
                                        .uploadAndFinish(in);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            DropboxClientFactory
                                    .getClient(MyApp.instance)
                                    .files()
                                    .deleteV2("/profile/profile.jpg");
                        }
                    } catch (DbxException ex) {
                        // A Dropbox error while getting the client or deleting the remote photo
                        // clears the flag instead of failing the sync.
                        DropboxUtils.saveProfilePicFlag(false);
                    }
                    // Reached after every attempt, so the flag is cleared whether the upload
                    // succeeded or not.
                    DropboxUtils.saveProfilePicFlag(false);
                }
            } // while
        } catch (InvalidAccessTokenException ex) {
            ex.toString();
            // Stores the current access token under dropbox.revoked_token before the error is
            // reported.
            PreferenceManager.getDefaultSharedPreferences(MyApp.instance).edit().putString("dropbox.revoked_token", DropboxClientFactory.getAccessToken(MyApp.instance)).apply();
            // A cancelled task ends with false but leaves no error message.
            if (!cancelled) {
                errorMessage = MyApp.instance.getString(R.string.error) + ": " + ex.getMessage() + " - " + ex.getClass();
            }
            return false;
        } catch (Exception ex) {
            ex.toString();
            if (!cancelled) {
                // Any other failure, including every precondition exception, becomes the error
                // text: the localized error label, the message, then the exception class.
                errorMessage = MyApp.instance.getString(R.string.error) + ": " + ex.getMessage() + " - " + ex.getClass();
            }
            return false;
        }

        return true;
    }

    @Override
    public final void onPostExecute(Boolean sync_result) {
        // Runs after both success and failure, so the service is stopped after every completed
        // run; sync_result is not read.
        cancelSync();
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        // Same cleanup as after normal completion.
        cancelSync();
    }

    // Mark as cancelled, clear sync status and stop sync service
    public final void cancelSync() {
        // Set first, so any checkSyncPreconditions call from here on throws the cancellation
        // message.
        cancelled = true;

        if (MyApp.instance.databaseManager.getSyncManager() != null) {
            MyApp.instance.databaseManager.getSyncManager().setStatus("", "");
        }

        if (service != null) {
            service.stopSelf();
        }

        MyApp.instance.stopSyncService();
    }

    /**
     * Throws at the first failing condition with a user-facing message, so the order decides which
     * message is shown; for example, a cancelled task with Wi-Fi off reports cancellation, not
     * Wi-Fi.
     */
    public final void checkSyncPreconditions() throws Exception {
        if (errorMessage != null) {
            throw new Exception(errorMessage);
        }

        // isCancelled covers AsyncTask.cancel, and cancelled covers cancelSync.
        if (isCancelled() || cancelled) {
            throw new Exception(MyApp.instance.getString(R.string.error_sync_canceled));
        }

        if (!DropboxClientFactory.isConnected(MyApp.instance)) {
            throw new Exception(MyApp.instance.getString(R.string.please_reconnect_with_dropbox));
        }

        if (!AppUtils3.isPro()) {
            throw new Exception("Not PRO");
        }

        // Sync will not run while a backup upload or a restore task is running.
        if (AsyncTaskManager.isRunning(MyApp.instance.sessionManager.uploadTask)) {
            throw new Exception(MyApp.instance.getString(R.string.sync_canceled_because_creating_backup));
        }

        if (AsyncTaskManager.isRunning(MyApp.instance.sessionManager.restoreBackupTask)) {
            throw new Exception(MyApp.instance.getString(R.string.sync_canceled_because_restoring_from_backup));
        }

        // Any exception from this call propagates like the checks above.
        AppUtils3.checkConnection();

        // check sync on Wi-Fi only setting
        if (MyApp.instance.preferences.getBoolean("diaro.sync_on_wifi_only", true)) {
            // check if connected to WiFi
            if (!MyApp.instance.networkStateMonitor.isConnectedWifi()) {
                throw new Exception(MyApp.instance.getString(R.string.wifi_only_sync_enabled_but_not_connected_on_wifi));
            }
        }

        if (!ConnectionPolicy.isSyncAllowed()) {
            throw new Exception(MyApp.instance.getString(R.string.wifi_only_sync_enabled_but_not_connected_on_wifi));
        }
    }

    // Delete queued paths on Dropbox in batches
    public static void processDeletionQueue() throws DbxException {
        List<DeleteArg> fs = new ArrayList<>();

        ArrayList<String> queue = null;
        try {
            // The queue is stored as a JSON array of path strings; a missing key reads as an empty
            // array.
            String jsonString = MyApp.instance.preferences.getString("db_deletion_queue", "[]");
            JSONArray jArray = new JSONArray(jsonString);
            queue = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                queue.add(jArray.getString(i));
            }
        } catch (JSONException e) {
            e.getMessage();
            // Malformed JSON drops the whole queue: nothing is deleted remotely, and the stored
            // queue is reset to empty below.
            queue = null;
        }

        Locale locale = Locale.US;
        if (queue != null) {
            queue.size();
        }

        if (queue != null && !queue.isEmpty()) {
            // Keeps only strings in a form the Dropbox API takes as a path: one starting with "/",
            // an "ns:" id with an optional path, or "id:"; anything else is dropped and cleared
            // along with the rest.
            String DROPBOX_PATH_REGEX = "(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)";
            for (String path : queue) {
                if (Pattern.matches(DROPBOX_PATH_REGEX, path)) {
                    fs.add(new DeleteArg(path));
                }
            }
        }
        // Splits into subList views of at most 500 arguments; for example, 1201 paths give batches
        // of 500, 500 and 201.
        int batchSize = 500;
        List<List<DeleteArg>> fileList = new ArrayList<>();

        for (int j = 0; j < fs.size(); j += batchSize) {
            fileList.add(fs.subList(j, Math.min(j + batchSize, fs.size())));
        }

        if (!fs.isEmpty()) {
            locale = Locale.US;
            fs.size();

            DbxClientV2Base client = DropboxClientFactory.getClient(MyApp.instance);

            for (int i = 0; i < fileList.size(); ++i) {
                List<DeleteArg> subList = fileList.get(i);
                subList.size();
                // When the launch result is not an async job id, the batch is treated as finished
                // and the next one is sent.
                DeleteBatchLaunch dbl = client.files().deleteBatch(subList);

                // Polls every 100 ms while the job is in progress. The next batch is launched only
                // after the previous one is done; a failed job throws, so the queue is kept.
                if (dbl.isAsyncJobId()) {
                    while (true) {
                        DeleteBatchJobStatus status = client.files().deleteBatchCheck(dbl.getAsyncJobIdValue());
                        if (status.isFailed()) {
                            throw new DbxException("Delete batch failed");
                        }
                        if (!status.isInProgress()) break;
                        SystemClock.sleep(100);
                    }
                }
            }
            // Reached only after every batch finished without throwing.
            MyApp.instance.preferences.edit().putString("db_deletion_queue", "[]").apply();
        } else {
            // Nothing valid to delete, so the stored queue is just emptied.
            MyApp.instance.preferences.edit().putString("db_deletion_queue", "[]").apply();
        }
    }

    // Apply remote deletions locally and download changed files
    public static void applyRemoteChanges(ArrayList<FileMetadata> changed_files, ArrayList<Metadata> deleted_files) {
        changed_files.size();
        deleted_files.size();
        // Set by any PROFILE deletion or change; it is handled last, after all downloads.
        boolean update_profile_photo = false;
        ArrayList<FileMetadata> changed_folders = new ArrayList<>();
        ArrayList<FileMetadata> changed_tags = new ArrayList<>();
        ArrayList<FileMetadata> changed_moods = new ArrayList<>();
        ArrayList<FileMetadata> changed_locations = new ArrayList<>();
        ArrayList<FileMetadata> changed_templates = new ArrayList<>();
        ArrayList<FileMetadata> changed_photos = new ArrayList<>();
        ArrayList<FileMetadata> changed_attachments = new ArrayList<>();
        ArrayList<FileMetadata> changed_entries = new ArrayList<>();

        // apply deletions
        for (Metadata metadata : deleted_files) {
            final String filename = metadata.getName();

            // Deletions are routed first by the type derived from the metadata, then by the file
            // name prefix for data rows.
            DropboxStatic.DIARO_FILETYPE fileType = DiaroUtils.getFileTypeFromMetadata(metadata);
            if (fileType == DropboxStatic.DIARO_FILETYPE.DATA_ATTACHMENTS ||
                    fileType == DropboxStatic.DIARO_FILETYPE.DATA_ENTRIES ||
                    fileType == DropboxStatic.DIARO_FILETYPE.DATA_FOLDERS ||
                    fileType == DropboxStatic.DIARO_FILETYPE.DATA_TAGS ||
                    fileType == DropboxStatic.DIARO_FILETYPE.DATA_MOODS ||
                    fileType == DropboxStatic.DIARO_FILETYPE.DATA_LOCATIONS ||
                    fileType == DropboxStatic.DIARO_FILETYPE.DATA_TEMPLATES) {

                // The name prefix picks the table; for example, entry_... maps to diaro_entries.
                // An unmatched prefix leaves tableName null, so no row is deleted.
                String tableName = null;
                if (filename.startsWith("entry_")) {
                    tableName = "diaro_entries";
                } else if (filename.startsWith("attachment_")) {
                    tableName = "diaro_attachments";
                } else if (filename.startsWith("folder_")) {
                    tableName = "diaro_folders";
                } else if (filename.startsWith("tag_")) {
                    tableName = "diaro_tags";
                } else if (filename.startsWith("mood_")) {
                    tableName = "diaro_moods";
                } else if (filename.startsWith("location_")) {
                    tableName = "diaro_locations";
                } else if (filename.startsWith("template_")) {
                    tableName = "diaro_templates";
                }

                String uid = DiaroUtils.extractUidFromPath(tableName, filename);

                // Rows are deleted by uid; an empty uid skips the delete.
                if (tableName != null && !uid.isEmpty()) {
                    DatabaseHolder database = MyApp.instance.databaseManager.getDatabase();
                    database.connection.sqLiteDatabase.delete(tableName, "uid=?", new String[]{uid});
                }
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.MEDIA_PHOTO) {
                AttachmentsStatic.deleteAttachmentFileFromDevice("photo", filename);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.PROFILE) {
                update_profile_photo = true;
            }
        }

        // One change notification covers all deletions.
        if (deleted_files.size() > 0) {
            MyApp.instance.databaseManager.notifyDataChanged();
        }

        // separate changed_files by file type
        for (FileMetadata metadata : changed_files) {
            // Each changed file goes into at most one list by type; PROFILE only sets the flag,
            // and any other type is ignored.
            DropboxStatic.DIARO_FILETYPE fileType = DiaroUtils.getFileTypeFromMetadata(metadata);

            if (fileType == DropboxStatic.DIARO_FILETYPE.DATA_FOLDERS) {
                changed_folders.add(metadata);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.DATA_TAGS) {
                changed_tags.add(metadata);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.DATA_MOODS) {
                changed_moods.add(metadata);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.DATA_LOCATIONS) {
                changed_locations.add(metadata);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.DATA_ATTACHMENTS) {
                changed_attachments.add(metadata);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.DATA_ENTRIES) {
                changed_entries.add(metadata);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.DATA_TEMPLATES) {
                changed_templates.add(metadata);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.MEDIA_PHOTO) {
                changed_photos.add(metadata);
            }

            if (fileType == DropboxStatic.DIARO_FILETYPE.PROFILE) {
                update_profile_photo = true;
            }
        }

        // Photos are left out of this count and downloaded by their own job manager below.
        int totalChanged = changed_folders.size() + changed_tags.size() + changed_moods.size() + changed_locations.size() + changed_templates.size() +
                changed_entries.size() + changed_attachments.size();

        //Download folders, tags, moods, locations, templates, entries and attachments
        if (totalChanged > 0) {
            DropboxFileSync dropboxFileSync = new DropboxFileSync();

            // Create a JobManager with a custom configuration
            Configuration configuration = new Configuration.Builder(MyApp.instance)
                    .maxConsumerCount(15) // total thread count
                    .networkUtil(new JobNetworkUtil(MyApp.instance))
                    .minConsumerCount(0)
                    .consumerKeepAlive(1) // wait 1 second before termination
                    .customLogger(new AlbumLoaderAndSilentJobLogger())
                    .build();

            dropboxFileSync.jobManager = new JobManager(configuration);

            ///First Stop Job Manager and add call back before adding jobs
            dropboxFileSync.jobManager.stop();
            dropboxFileSync.jobManager.addCallback(new DataDownloadProgressCallback(dropboxFileSync));

            long startTime = System.currentTimeMillis();

            // Tables are handed over in this fixed order while the manager is stopped, so nothing
            // runs until start below.
            dropboxFileSync.syncFileMetadata("diaro_folders", changed_folders);
            dropboxFileSync.syncFileMetadata("diaro_tags", changed_tags);
            dropboxFileSync.syncFileMetadata("diaro_moods", changed_moods);
            dropboxFileSync.syncFileMetadata("diaro_locations", changed_locations);
            dropboxFileSync.syncFileMetadata("diaro_attachments", changed_attachments);
            dropboxFileSync.syncFileMetadata("diaro_entries", changed_entries);
            dropboxFileSync.syncFileMetadata("diaro_templates", changed_templates);

            long endTime = System.currentTimeMillis();

            startTime = System.currentTimeMillis();
            Locale locale = Locale.getDefault();
            String.format(locale, "Total Json to be downloaded = %d", dropboxFileSync.jobManager.countReadyJobs());
            // Starts only when ready jobs exist, then sleeps in 100 ms steps until a consumer is
            // active, so waitUntilConsumersAreFinished is not reached before any consumer has
            // started.
            if (dropboxFileSync.jobManager.countReadyJobs() > 0) {
                dropboxFileSync.jobManager.start();
                while (true) {
                    if (dropboxFileSync.jobManager.getActiveConsumerCount() != 0) break;
                    SystemClock.sleep(100);
                }
                dropboxFileSync.jobManager.waitUntilConsumersAreFinished();

                MyApp.instance.databaseManager.notifyDataChanged();
            }
            // Stopped and destroyed even when no job was ready, so every call builds a fresh
            // manager.
            dropboxFileSync.jobManager.stop();
            dropboxFileSync.jobManager.destroy();

            endTime = System.currentTimeMillis();
        }

        //Download all changed photos
        if (changed_photos.size() > 0) {
            // Photos use a separate manager with at most 7 consumers and a 200 ms start poll.
            JobManagerHolder jobManagerHolder = new JobManagerHolder();

            // Create a JobManager with a custom configuration
            Configuration configuration = new Configuration.Builder(MyApp.instance)
                    .maxConsumerCount(7) // total thread count
                    .networkUtil(new JobNetworkUtil(MyApp.instance))
                    .minConsumerCount(0)
                    .consumerKeepAlive(1) // wait 1 second before termination
                    .customLogger(new LoggerAdapter())
                    .build();

            jobManagerHolder.jobManager = new JobManager(configuration);

            ///First Stop Job Manager and add call back before adding jobs
            jobManagerHolder.jobManager.stop();
            jobManagerHolder.jobManager.addCallback(new PhotoDownloadProgressCallback(jobManagerHolder));

            long startTime = System.currentTimeMillis();

            for (FileMetadata fileMetadata : changed_photos) {
                String remoteFilePath = fileMetadata.getPathLower();
                String filename = fileMetadata.getName();

                String localFilePath = PathJoiner.concat(AppLifetimeStorageUtils.getMediaPhotosDirPath(), "/", filename);
                File localFile = new File(localFilePath);

                // A local photo of exactly the remote size is taken as current and skipped; for
                // example, a 2048-byte local file against a 2048-byte remote file is not
                // downloaded again.
                if (localFile.exists() && localFile.length() == fileMetadata.getSize()) {
                    // skip existing photo with exactly same size
                } else {
                    // Priority 1, needs the network, and is persisted by the job queue.
                    DownloadPhotosJob downloadPhotosJob = new DownloadPhotosJob(new Params(1).requireNetwork().persist());
                    downloadPhotosJob.revision = "";
                    downloadPhotosJob.remotePath = remoteFilePath;
                    downloadPhotosJob.filename = filename;
                    jobManagerHolder.jobManager.addJob(downloadPhotosJob);
                }
            }

            int totalJob = jobManagerHolder.jobManager.count();

            // Same start-and-wait sequence as the data downloads.
            if (jobManagerHolder.jobManager.countReadyJobs() > 0) {
                jobManagerHolder.jobManager.start();
                while (true) {
                    if (jobManagerHolder.jobManager.getActiveConsumerCount() != 0) break;
                    SystemClock.sleep(200);
                }
                jobManagerHolder.jobManager.waitUntilConsumersAreFinished();

                MyApp.instance.databaseManager.notifyDataChanged();
            }
            jobManagerHolder.jobManager.stop();
            jobManagerHolder.jobManager.destroy();

            long endTime = System.currentTimeMillis();
        }

        // update profile photo if it was changed or deleted on remote side
        if (update_profile_photo) {
            // remoteFile is the local profile photo path.
            File remoteFile = new File(AppLifetimeStorageUtils.getProfilePhotoFilePath());

            try {
                // Delete local profile photo if it was deleted remotely
                if (!DropboxUtils.fileExists(DropboxClientFactory.getClient(MyApp.instance), "/profile/profile.jpg")
                        && remoteFile.exists()) {
                    StorageUtils.deleteFileOrDirectory(remoteFile);

                    AppUtils3.onProfilePhotoDeleted();
                } else {
                    // Otherwise, including when neither copy exists, any earlier profile photo
                    // task is cancelled and a new one is started; the new task is stored in the
                    // session manager before it runs.
                    AsyncTaskManager asyncTaskManager = MyApp.instance.sessionManager;
                    // cancel the previous task before starting a new one
                    try {
                        AsyncTask trashTask = asyncTaskManager.profilePhotoTask;
                        if (trashTask != null) {
                            trashTask.cancel(true);
                        }
                    } catch (Exception ignored) {
                    }
                    AppUtils3.executeAsyncTask(asyncTaskManager.profilePhotoTask = new ProfilePhotoTask());
                }
            } catch (Exception ex) {
                // Any error here is swallowed so it cannot fail the sync.
                ex.toString();
            }
        }
    }
}
