/*
 * Counts non-archived diary entries in the background, both overall and dated today, and shows
 * both numbers in the side menu. doInBackground keeps the counts in fields and returns true, or
 * false if cancelled was set after the first query. onPostExecute writes the counts into the
 * fragment's two text views only when the result is true, cancelled is still false, and a fragment
 * is set.
 */
package unnamed;

import android.os.AsyncTask;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import org.joda.time.DateTime;

public final class EntryCountTask extends AsyncTask {
    public boolean cancelled;
    public int totalCount;
    public int todayCount;
    public SidemenuFragment fragment;

    @Override
    public final Object doInBackground(Object... unused) {
        // Today's window runs from local midnight to the last millisecond before the next
        // midnight; BETWEEN includes both ends.
        DateTime today = new DateTime().withTimeAtStartOfDay();
        totalCount = MyApp.instance.storageManager.getDatabase().countRows("diaro_entries", "WHERE archived=0", null);
        // Checking between the two queries lets a cancelled task skip the second count.
        if (cancelled) {
            return false;
        } else {
            // Column and bounds pass through SqlFunctions.quote; the upper bound is next midnight
            // minus 1 ms.
            todayCount = MyApp.instance.storageManager.getDatabase().countRows("diaro_entries", "WHERE archived=0 AND " + SqlFunctions.quote("date") + " BETWEEN " + SqlFunctions.quote(String.valueOf(today.getMillis())) + " AND " + SqlFunctions.quote(String.valueOf(today.plusDays(1).getMillis() - 1)), null);
            return true;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean bool = (Boolean) result;
        if (!cancelled && bool) {
            SidemenuFragment fragment = this.fragment;
            // With no fragment attached, the counts are computed but never shown.
            if (fragment != null) {
                int total = this.totalCount;
                int today = this.todayCount;
                fragment.allEntriesCountView.setText(String.valueOf(total));
                fragment.todayEntriesCountView.setText(String.valueOf(today));
            }
        }
    }
}
