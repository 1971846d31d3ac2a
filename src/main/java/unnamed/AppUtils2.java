package unnamed;

import android.database.Cursor;

import com.valtalio.Diaro.MyApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Entry helpers of the newer screens. */
public final class AppUtils2 {
    private AppUtils2() {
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
