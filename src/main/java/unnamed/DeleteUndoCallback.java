/*
 * Snackbar callback that starts a background deletion of the held entry IDs only when the snackbar
 * is dismissed with event code 2, the timeout event. Any other dismissal leaves the entries in
 * place.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.valtalio.Diaro.entries.async.DeleteEntriesAsync;

import java.util.ArrayList;

public final class DeleteUndoCallback extends Snackbar.Callback {
    public final ArrayList entryIds;

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        if (event == 2) {
            ArrayList arrayList = this.entryIds;
            // Reading index 0 means an empty list throws IndexOutOfBoundsException before the
            // deletion task is created.
            String firstId = (String) arrayList.get(0);
            new DeleteEntriesAsync(arrayList).execute();
        }
    }

    @Override
    public final void onShown(Snackbar snackbar) {
    }

    public DeleteUndoCallback(ArrayList entryIds) {
        this.entryIds = entryIds;
    }
}
