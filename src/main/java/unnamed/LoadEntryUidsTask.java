/*
 * Collects the uids of entries matching the active filters on a background thread, then, if a
 * listener is set and the main content is in multi-select mode, replaces the selection with them
 * and redraws the toolbar and list.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.EntriesStatic;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;

import java.util.ArrayList;

public final class LoadEntryUidsTask extends AsyncTask<Void, Void, Boolean>
{
    /**
     * Must be set to a list before execute; the query appends to it and never clears it, so a
     * reused list keeps earlier uids.
     */
    public ArrayList<String> uids;
    public EntryUidsListener listener = null;

    @Override // android.os.AsyncTask
    public final Boolean doInBackground(Void[] voidArr)
    {
        try
        {
            Pair<String, String[]> entriesAndSqlByActiveFilters = EntriesStatic.getEntriesAndSqlByActiveFilters(null);
            // The pair supplies both the SQL text, first, and its bound selection arguments,
            // second.
            Cursor cursor = MyApp.instance.databaseManager.getDatabase().db.database.rawQuery(entriesAndSqlByActiveFilters.first, entriesAndSqlByActiveFilters.second);
            // A missing uid column gives -1, making getString throw, which the catch turns into
            // FALSE.
            int columnIndex = cursor.getColumnIndex("uid");
            while(cursor.moveToNext())
            {
                uids.add(cursor.getString(columnIndex));
            }
            cursor.close();
            return Boolean.TRUE;
        }
        catch(Exception e)
        {
            e.toString();
            return Boolean.FALSE;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Boolean bool)
    {
        // The Boolean outcome is not consulted here, and the listener must be an AppMainActivity
        // since it is cast to one.
        EntryUidsListener entryUidsListener = this.listener;
        if(entryUidsListener != null)
        {
            ArrayList<String> arrayList = this.uids;
            AppMainActivity appMainActivity = (AppMainActivity) entryUidsListener;
            ContentFragment contentFragment = appMainActivity.contentFragment;
            if(contentFragment != null && contentFragment.multiSelectMode)
            {
                // A copy is stored, so later changes to uids do not alter the selection.
                contentFragment.selectedUids = new ArrayList<>(arrayList);
                appMainActivity.toolbar.invalidate();
                appMainActivity.contentFragment.listView.invalidateViews();
            }
        }
    }
}
