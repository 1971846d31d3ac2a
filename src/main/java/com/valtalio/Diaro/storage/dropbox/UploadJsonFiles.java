/*
 * Holds the job that turns one database row into a JSON file on Dropbox. The job reads the row and
 * drops the local sync columns. It sends the bytes in an upload session that it starts and closes
 * at once. It then adds a finish argument (session cursor plus commit path and time) to the
 * uploader's list for a later batch commit. Only after that is the row marked synced and progress
 * reported.
 */
package com.valtalio.Diaro.storage.dropbox;

import android.content.ContentValues;
import android.database.Cursor;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.dropbox.core.v2.files.CommitInfo;
import com.dropbox.core.v2.files.UploadSessionCursor;
import com.dropbox.core.v2.files.UploadSessionFinishArg;
import com.dropbox.core.v2.files.WriteMode;
import com.valtalio.Diaro.MyApp;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.DatabaseHolder;
import unnamed.DropboxClientFactory;
import unnamed.StringHolder;

/**
 * The jobs of the JSON upload.
 */
public final class UploadJsonFiles {

    /** Columns that tell this device's sync state; they are not sent. */
    static final List<String> LOCAL_COLUMNS = Arrays.asList("_id", "sync_id", "synced", "file_sync_id", "file_synced");

    /**
     * Uploads one row as a JSON file in an upload session of its own, hands the session to the
     * uploader's batch and marks the row synced at the file's time.
     */
    public static final class BatchUploadJsonJob extends Job {
        /**
         * Shared by every job: it gathers their finished sessions in uploadSessions and gets a
         * progress call from each.
         */
        public final JsonFileUploader uploader;
        /**
         * As used in onRun: extraName is the table, valueName the row's uid, and keyName the
         * Dropbox path of the file.
         */
        public final StringHolder file;

        public BatchUploadJsonJob(JsonFileUploader uploader, StringHolder file) {
            // Priority 1; the job runs only with a network connection.
            super(new Params(1).requireNetwork());
            this.uploader = uploader;
            this.file = file;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            DatabaseHolder database = MyApp.instance.databaseManager.getDatabase();
            Cursor cursor = database.query(file.extraName, "WHERE uid=?", new String[]{file.valueName});
            JSONObject row = new JSONObject();
            try {
                // A row gone since the job was queued is skipped: nothing is uploaded, marked or
                // counted toward progress.
                if (!cursor.moveToFirst()) {
                    return;
                }
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    if (LOCAL_COLUMNS.contains(column)) {
                        continue;
                    }
                    // Keeps SQL types in JSON: NULL as JSON null, integers as long, floats as
                    // double, and every other type as a string.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            row.put(column, JSONObject.NULL);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(column, cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(column, cursor.getDouble(i));
                            break;
                        default:
                            row.put(column, cursor.getString(i));
                    }
                }
            } finally {
                cursor.close();
            }
            // UTF-8 bytes, because their count, not the string's length, is the session offset
            // given below.
            byte[] json = row.toString().getBytes(StandardCharsets.UTF_8);
            // Dropbox keeps whole seconds, so the row's sync_id matches the file's time.
            long time = System.currentTimeMillis() / 1000 * 1000;
            // The time drops its milliseconds, e.g. 1700000123456 becomes 1700000123000. That
            // value goes both into the commit and into sync_id. The session is closed on its first
            // call, so its full length is json.length.
            String sessionId = DropboxClientFactory.getClient(MyApp.instance).files().uploadSessionStartBuilder()
                    .withClose(true).uploadAndFinish(new ByteArrayInputStream(json)).getSessionId();
            CommitInfo commit = CommitInfo.newBuilder(file.keyName).withMode(WriteMode.OVERWRITE)
                    .withClientModified(new Date(time)).build();
            // Nothing is committed here; the file exists on Dropbox only after the uploader
            // finishes the collected sessions.
            uploader.uploadSessions.add(new UploadSessionFinishArg(new UploadSessionCursor(sessionId, json.length), commit));
            ContentValues values = new ContentValues();
            // sync_id stores the same whole-second time as the commit's client-modified date, as a
            // string.
            values.put("sync_id", String.valueOf(time));
            values.put("synced", 1);
            database.update(file.extraName, file.valueName, values);
            uploader.updateUploadProgress();
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // A failure cancels the job without retry. If it fails before the update, the row
            // keeps its earlier synced value.
            return RetryConstraint.CANCEL;
        }
    }
}
