/*
 * Collects the uids of unsynced rows from seven tables into batches of at most 500 entries, then
 * uploads each batch through a job queue and commits that batch's upload sessions to Dropbox in
 * one finishing call. The constructor does the whole run: it queues every table and reports the
 * remaining count. It then loops: it takes the last batch, runs one job per entry, finishes the
 * collected sessions, schedules a sync and drops the batch, until no batches remain. The jobs
 * write into uploadSessions, which is reset before each batch.
 */
package com.valtalio.Diaro.storage.dropbox;

import android.database.Cursor;
import android.os.SystemClock;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadSessionFinishBatchResultEntry;
import com.dropbox.core.v2.files.UploadSessionFinishError;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DiaroUtils;
import unnamed.DropboxClientFactory;
import unnamed.JobNetworkUtil;
import unnamed.LoggerAdapter;
import unnamed.StoneSerializerUtils;
import unnamed.StringHolder;

public final class JsonFileUploader {

    /**
     * Filled by the upload jobs during one batch; it is null until the first batch starts, which
     * updateUploadProgress allows for.
     */
    public List uploadSessions;
    /**
     * A list of lists of StringHolder; queueFolderFiles appends to the last list, and the
     * constructor takes batches from the end.
     */
    public final ArrayList batches = new ArrayList<>();
    /**
     * Up to 15 consumers run jobs in parallel, and with a minimum of 0 they go idle, so the
     * constructor can wait until they finish.
     */
    public final JobManager jobManager = new JobManager(new Configuration.Builder(MyApp.instance)
            .maxConsumerCount(15)
            .networkUtil(new JobNetworkUtil(MyApp.instance))
            .minConsumerCount(0)
            .consumerKeepAlive(1)
            .customLogger(new LoggerAdapter())
            .build());


    public JsonFileUploader() throws Exception {

        try {
        // Stopped first so no consumer runs before a batch's jobs have all been added.
        jobManager.stop();

        // Tables are queued in this order, but since batches are taken from the end, batches
        // holding the last-queued tables upload first.
        queueFolderFiles("diaro_folders");
        queueFolderFiles("diaro_tags");
        queueFolderFiles("diaro_moods");
        queueFolderFiles("diaro_locations");
        queueFolderFiles("diaro_entries");
        queueFolderFiles("diaro_attachments");
        queueFolderFiles("diaro_templates");

        updateUploadProgress();

        //Upload batches, while batches size is > 0.
        while (batches.size() > 0) {

            DbxClientV2Base client = DropboxClientFactory.createClient(MyApp.instance);

            jobManager.stop();
            // A fresh synchronized list per batch lets concurrent jobs append safely, and the
            // finishing call commits only this batch's sessions.
            uploadSessions = Collections.synchronizedList(new ArrayList<>());

            // Add last batch's jobs and start them.
            List<StringHolder> batch = StoneSerializerUtils.getFromEnd(1, batches);
            batch.size();

            for (StringHolder jsonFileEntry : batch) {
                jobManager.addJob(new UploadJsonFiles.BatchUploadJsonJob(this, jsonFileEntry));
            }
            jobManager.countReadyJobs();
            // Start all jobs if at least one is ready.
            if (jobManager.countReadyJobs() > 0) {
                jobManager.start();

                // Polls every 10 ms until a consumer is active; without this,
                // waitUntilConsumersAreFinished could return before any job had begun.
                while (jobManager.getActiveConsumerCount() == 0) {//wait for the worker to start
                    SystemClock.sleep(10);
                }
                jobManager.waitUntilConsumersAreFinished();
            }

            MyApp.instance.databaseManager.getSyncManager().notifyListeners();

            List<UploadSessionFinishBatchResultEntry> results =
                    client.files().uploadSessionFinishBatchV2(uploadSessions).getEntries();
            for (UploadSessionFinishBatchResultEntry result : results) {
                if (result.isSuccess()) {
                    FileMetadata metadata = result.getSuccessValue();
                    metadata.getPathLower();
                }

                if (result.isFailure()) {
                    UploadSessionFinishError error = result.getFailureValue();
                    error.toString();
                }
            }

            MyApp.instance.databaseManager.scheduleSync();

            //remove batch from the queue to process;
            batches.remove(batch);
        }
        } finally {
        //stop job consumers
        jobManager.stop();
        // Runs in the finally, so the queue's consumers are shut down whether the run ends
        // normally or by an exception.
        jobManager.destroy();
        }
    }

    /**
     * Reads rows whose sync_id is empty or whose synced is 0, and for entries only unarchived
     * ones. It appends one StringHolder per row to the last batch.
     */
    public final void queueFolderFiles(String folderName) throws Exception {

        String additionalWhere = "";
        if (folderName.equals("diaro_entries")) {
            additionalWhere = " AND archived=0";
        }

        String uidColumnName = "uid";

        Cursor cursor = MyApp.instance.databaseManager.getDatabase().query(folderName,
                "WHERE (sync_id='' OR synced=0)" + additionalWhere, null);

        int uidColumnIndex = cursor.getColumnIndex(uidColumnName);

        int count = cursor.getCount();

        try {
        while (cursor.moveToNext()) {
            // Runs before every row is queued; anything it throws passes through the finally
            // below, which closes the cursor.
            MyApp.instance.sessionManager.dropboxSyncTask.checkSyncPreconditions();
            String uid = cursor.getString(uidColumnIndex);
            String file_key = DiaroUtils.buildSyncKey(folderName, uid);


            // Starts a new batch when there is none or the last one is full. Example: 1,201 rows
            // give batches of 500, 500 and 201, and the next table keeps filling the batch of 201.
            if (batches.size() == 0 || (StoneSerializerUtils.<List>getFromEnd(1, batches).size() >= 500)) {
                batches.add(new ArrayList());
            }
            StringHolder stringHolder = new StringHolder();
            stringHolder.keyName = file_key;
            stringHolder.valueName = uid;
            stringHolder.extraName = folderName;
            StoneSerializerUtils.<List>getFromEnd(1, batches).add(stringHolder);
        }
        } finally {
        cursor.close();
        }
    }

    /**
     * Shows queued entries minus collected sessions, only when positive. Example: 1,201 queued
     * with 300 sessions shows 901.
     */
    public final void updateUploadProgress() {
        int totalNum = 0;
        if (batches != null) {
            for (List batch : (ArrayList<List>) batches) {
                totalNum += batch.size();
            }
        }
        int uploadedNum = 0;
        if (uploadSessions != null) {
            uploadedNum = uploadSessions.size();
        }
        int remainingNum = totalNum - uploadedNum;

        if (remainingNum > 0) {
            MyApp.instance.databaseManager.getSyncManager().setStatus(
                    MyApp.instance.getString(R.string.uploading_data) + "…", remainingNum + "");
        }
    }
}
