/*
 * Fetches one JSON file from Dropbox into memory and turns each key into a column value. It stamps
 * the row with the file's client-modified time and synced=1, then inserts or updates by uid in the
 * table named by folderPath. The constructor does not set dbxPath or folderPath, so they must be
 * set before the job runs.
 */
package com.valtalio.Diaro.storage.dropbox.jobs;

import android.content.ContentValues;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.dropbox.core.v2.files.FileMetadata;
import com.valtalio.Diaro.MyApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import unnamed.DatabaseHolder;
import unnamed.DropboxClientFactory;

/**
 * Downloads one row's JSON file and writes the row into its table, marked as synced at the file's
 * time.
 */
public final class DownloadJsonJob extends Job {
    public String dbxPath;
    public String folderPath;

    public DownloadJsonJob(Params params) {
        super(params);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole file is buffered in memory before parsing.
        FileMetadata metadata = DropboxClientFactory.getClient(MyApp.instance).files().download(dbxPath).download(out);
        JSONObject row = new JSONObject(out.toString("UTF-8"));
        ContentValues values = new ContentValues();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // JSON nulls become SQL NULLs. Every other value is stored as its string form, so
            // numbers go in as text.
            if (row.isNull(key)) {
                values.putNull(key);
            } else {
                values.put(key, row.getString(key));
            }
        }
        // Set after the loop, so these override any sync_id or synced key in the file. The value
        // is the file's client-modified time in milliseconds, e.g. 1700000123000 for a file sent
        // by BatchUploadJsonJob.
        values.put("sync_id", String.valueOf(metadata.getClientModified().getTime()));
        values.put("synced", 1);
        // getString throws when the file has no uid, which ends the job before any write.
        String uid = row.getString("uid");
        DatabaseHolder database = MyApp.instance.databaseManager.getDatabase();
        // An empty lookup means no row with this uid yet, so it is inserted; otherwise that row is
        // updated.
        if (database.getValue(folderPath, "uid", "WHERE uid=?", new String[]{uid}).isEmpty()) {
            database.insert(folderPath, values);
        } else {
            database.update(folderPath, uid, values);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Failures are not retried; the table is left as it was before this job.
        return RetryConstraint.CANCEL;
    }
}
