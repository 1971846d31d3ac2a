package unnamed;

import android.database.Cursor;
import android.text.format.DateFormat;

import com.valtalio.Diaro.MyApp;

import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Time formats, and the entries of a list of uids. DateConverter (out of the build) holds the same
 * time members.
 */
public final class AppUtils2 {
    public static String timePattern() {
        return DateFormat.is24HourFormat(MyApp.instance) ? "HH:mm" : "hh:mm aaa";
    }

    /**
     * The offset in effect at timestampMs, so daylight saving applies per timestamp: "+02:00".
     */
    public static String getTimeZoneOffsetString(long timestampMs) {
        return formatOffset(DateTimeZone.getDefault().getOffset(timestampMs));
    }

    public static String formatOffset(int offsetMs) {
        int minutes = Math.abs(offsetMs) / 60000;
        return String.format("%s%02d:%02d", offsetMs < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    /**
     * The uids among uids that name entries, newest first; with excludeArchived, archived entries
     * are left out.
     */
    public static ArrayList<String> queryEntries(List<String> uids, boolean excludeArchived) {
        ArrayList<String> found = new ArrayList<String>();
        if (uids.isEmpty()) {
            return found;
        }
        String marks = String.join(",", Collections.nCopies(uids.size(), "?"));
        Cursor cursor = MyApp.instance.databaseManager.getDatabase().query("diaro_entries",
                "WHERE uid IN (" + marks + ")" + (excludeArchived ? " AND archived=0" : "") + " ORDER BY date DESC",
                uids.toArray(new String[0]));
        while (cursor.moveToNext()) {
            found.add(cursor.getString(cursor.getColumnIndex("uid")));
        }
        cursor.close();
        return found;
    }
}
