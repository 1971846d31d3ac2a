package com.valtalio.Diaro.storage.dropbox;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.valtalio.Diaro.MyApp;

import unnamed.DropboxClientFactory;
import unnamed.DropboxUtils;

/**
 * Removes from Dropbox the photos that no attachment on this device uses any more (their rows
 * were deleted here). All the work happens in the constructor.
 */
public final class LocalDeletionsSync {

    public LocalDeletionsSync() throws Exception {
        if (!DropboxUtils.fileExists(DropboxClientFactory.getClient(MyApp.instance), "/media/photos")) {
            return;
        }
        for (Object entry : DropboxUtils.listAllFolderEntries("/media/photos")) {
            Metadata metadata = (Metadata) entry;
            if (!(metadata instanceof FileMetadata)) {
                continue;
            }
            String uid = MyApp.instance.databaseManager.getDatabase().getValue("diaro_attachments", "uid",
                    "WHERE filename=?", new String[]{metadata.getName()});
            if (uid.isEmpty()) {
                MyApp.instance.sessionManager.dropboxSyncTask.checkSyncPreconditions();
                DropboxClientFactory.getClient(MyApp.instance).files().deleteV2(metadata.getPathLower());
            }
        }
    }
}
