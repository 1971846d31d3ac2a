/*
 * Click listener that starts an undo-archive task for the string list given at construction.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.entries.async.UndoArchiveEntriesAsync;

import java.util.ArrayList;

public final class UndoArchiveClickListener implements View.OnClickListener
{
    public final ArrayList<String> entries;

    public UndoArchiveClickListener(ArrayList<String> arrayList)
    {
        this.entries = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view)
    {
        ArrayList<String> arrayList = this.entries;
        // get(0) needs a non-empty list; with none, the click throws before the task starts.
        String firstUid = (String) arrayList.get(0);
        // Each click starts a new task over the same list.
        new UndoArchiveEntriesAsync(arrayList).execute();
    }
}
