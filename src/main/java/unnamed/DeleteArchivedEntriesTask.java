/*
 * Background task that collects the uid of every archived entry and deletes them in one call. It
 * then tells the application object it has finished, whether it completed or was cancelled.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.EntriesStatic;

import java.util.ArrayList;

public final class DeleteArchivedEntriesTask extends AsyncTask<Object, Object, Boolean> {


    @Override
    public final Boolean doInBackground(Object[] params) {


        Cursor cursorEntries;
        DatabaseHolder db = MyApp.instance.databaseManager.getDatabase();
        ArrayList<String> entriesUids = new ArrayList<String>();


        // Get all archived entries uids
        String sqlSelectAllArchivedEntries = "WHERE archived=1";
        // Cursor over rows of the entries table whose archived flag is 1.
        cursorEntries = db.query("diaro_entries", sqlSelectAllArchivedEntries, null);

        int idxEntryUid = cursorEntries.getColumnIndex("uid");


        cursorEntries.getCount();

        while (cursorEntries.moveToNext()) {
            String entryUid = cursorEntries.getString(idxEntryUid);
            entriesUids.add(entryUid);
        }
        cursorEntries.close();


        try {

            // The delete call is skipped when no archived entries exist. Any exception from it is
            // swallowed, so the task still returns true and onPostExecute still runs.
            if (entriesUids.size() > 0)
                EntriesStatic.deleteEntries(entriesUids);

        } catch (Exception e) {
            e.toString();

        }
        return true;

    }

    @Override
    public final void onPostExecute(Boolean result) {
        MyApp.instance.onArchivedEntriesDeleted();

    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        MyApp.instance.onArchivedEntriesDeleted();

    }
}
