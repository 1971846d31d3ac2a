/*
 * Reads one attachment row from a Cursor positioned on it, keeping the uid, entry uid, type,
 * filename and position, and builds the photo's file path from the filename.
 */
package unnamed;

import android.database.Cursor;

import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

public final class AttachmentRow {
    public final String uid;
    public final String entryUid;
    public final String type;
    public final String filename;
    public final Long position;

    public AttachmentRow(Cursor cursor) {
        // A null text column becomes this empty string, so none of the four string fields is ever
        // null.
        String str = "";
        String uidValue = cursor.getString(cursor.getColumnIndex("uid"));
        this.uid = uidValue == null ? str : uidValue;
        String entryUidValue = cursor.getString(cursor.getColumnIndex("entry_uid"));
        this.entryUid = entryUidValue == null ? str : entryUidValue;
        String typeValue = cursor.getString(cursor.getColumnIndex("type"));
        this.type = typeValue == null ? str : typeValue;
        String str2 = cursor.getString(cursor.getColumnIndex("filename"));
        if (str2 != null) {
            str = str2;
        }
        this.filename = str;
        cursor.getString(cursor.getColumnIndex("file_sync_id"));
        // The position is read with getInt and then widened, so it only ever holds int-range
        // values.
        this.position = Long.valueOf((long) cursor.getInt(cursor.getColumnIndex("position")));
    }

    public final String getPhotoPath() {
        // Joins the media photos directory and the filename with '/'; an empty filename yields
        // just the directory followed by '/'.
        return AppLifetimeStorageUtils.getMediaPhotosDirPath() + "/" + this.filename;
    }
}
