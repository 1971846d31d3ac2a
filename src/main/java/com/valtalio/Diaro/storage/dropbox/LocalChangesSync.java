/*
 * Pushes this device's unsynced photo attachments to Dropbox, then runs JsonFileUploader for the
 * changed rows. Both steps run in the constructor, so an exception from either reaches whoever
 * constructs it. If the photo step throws, the JSON upload never starts.
 */
package com.valtalio.Diaro.storage.dropbox;

import android.content.ContentValues;
import android.database.Cursor;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

import unnamed.DatabaseHolder;
import unnamed.DropboxClientFactory;

/**
 * Pushes what changed on this device: first the photo files not yet on Dropbox, then the changed
 * rows as JSON files (JsonFileUploader). All the work happens in the constructor.
 */
public final class LocalChangesSync {

    public LocalChangesSync() throws Exception {
        uploadPhotos();
        new JsonFileUploader();
    }

    private void uploadPhotos() throws Exception {
        DatabaseHolder database = MyApp.instance.databaseManager.getDatabase();
        // Only photo rows with file_synced=0 are picked, so a row marked below is not sent again
        // on a later sync.
        Cursor cursor = database.query("diaro_attachments", "WHERE file_synced=0 AND type=?", new String[]{"photo"});
        try {
            while (cursor.moveToNext()) {
                // Runs before every file, not once for the whole loop.
                MyApp.instance.sessionManager.dropboxSyncTask.checkSyncPreconditions();
                String filename = cursor.getString(cursor.getColumnIndex("filename"));
                File photo = new File(AppLifetimeStorageUtils.getMediaPhotosDirPath(), filename);
                // A row whose file is missing is skipped and keeps file_synced=0, so it is picked
                // again next time.
                if (!photo.isFile()) {
                    continue;
                }
                FileMetadata metadata;
                try (InputStream in = new FileInputStream(photo)) {
                    // OVERWRITE replaces a remote file of the same name. The client-modified date
                    // is the local file's last-modified time.
                    metadata = DropboxClientFactory.getClient(MyApp.instance).files()
                            .uploadBuilder("/media/photos/" + filename).withMode(WriteMode.OVERWRITE)
                            .withClientModified(new Date(photo.lastModified())).uploadAndFinish(in);
                }
                ContentValues values = new ContentValues();
                // The Dropbox revision is stored together with the flag.
                values.put("file_sync_id", metadata.getRev());
                values.put("file_synced", 1);
                database.update("diaro_attachments", cursor.getString(cursor.getColumnIndex("uid")), values);
            }
        } finally {
            // Closed in finally, so an upload or precondition failure mid-loop still releases the
            // cursor.
            cursor.close();
        }
    }
}
