/*
 * Deletes attachment files and rows. The file path is built from each attachment's type and
 * filename. Two cleanups read the attachments table with a cursor and pass each row's type and
 * filename to that path builder. The cursor is closed after the loop.
 */
package com.valtalio.Diaro.entries.attachments;

import android.database.Cursor;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.File;

/**
 * Attachment files live in the media folder, one subfolder per type: a "photo" in media/photos.
 */
public final class AttachmentsStatic {
    /**
     * The path adds an "s" to the type, so each type's folder must be named that way: type "photo"
     * with filename "x.jpg" gives <files>/media/photos/x.jpg.
     */
    public static void deleteAttachmentFileFromDevice(String type, String filename) {
        Static.deleteFileOrDirectory(new File(AppLifetimeStorageUtils.getMediaDirPath() + "/" + type + "s/" + filename));
    }

    /**
     * Removes attachments (rows and files) whose entry is gone.
     */
    public static void deleteAttachmentsOfNotExistingEntries() {
        // The subquery picks attachments whose entry_uid matches no entry's uid. Each match loses
        // its file first, then its row by uid.
        Cursor cursor = MyApp.instance.databaseManager.getDatabase().query("diaro_attachments", "WHERE entry_uid NOT IN (SELECT uid FROM diaro_entries)", null);
        while (cursor.moveToNext()) {
            deleteAttachmentFileFromDevice(cursor.getString(cursor.getColumnIndex("type")), cursor.getString(cursor.getColumnIndex("filename")));
            MyApp.instance.databaseManager.deleteRow("diaro_attachments", cursor.getString(cursor.getColumnIndex("uid")));
        }
        cursor.close();
    }

    /**
     * Deletes only the files; every row stays. The empty condition selects all attachment rows.
     */
    public static void deleteAllAttachmentsFiles() {
        Cursor cursor = MyApp.instance.databaseManager.getDatabase().query("diaro_attachments", "", null);
        while (cursor.moveToNext()) {
            deleteAttachmentFileFromDevice(cursor.getString(cursor.getColumnIndex("type")), cursor.getString(cursor.getColumnIndex("filename")));
        }
        cursor.close();
    }
}
