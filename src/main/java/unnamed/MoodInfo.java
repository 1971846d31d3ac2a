/*
 * Copies one cursor row into final fields. The cursor must already sit on a row and hold all six
 * columns, because getColumnIndex gives -1 for a missing column and reading index -1 fails.
 */
package unnamed;

import android.database.Cursor;

/** A mood: a row of diaro_moods as getMoodsCursor gives it, with its entry count. */
public final class MoodInfo {
    public final String uid;
    public final String title;
    public final String icon;
    public final String color;
    public final int weight;
    public final int entriesCount;

    public MoodInfo(Cursor cursor) {
        // The cursor is only read here: it is neither moved nor closed, so the caller keeps it.
        uid = cursor.getString(cursor.getColumnIndex("uid"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        icon = cursor.getString(cursor.getColumnIndex("icon"));
        color = cursor.getString(cursor.getColumnIndex("color"));
        weight = cursor.getInt(cursor.getColumnIndex("weight"));
        entriesCount = cursor.getInt(cursor.getColumnIndex("entries_count"));
    }
}
