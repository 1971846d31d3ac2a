/*
 * Dialog listener that calls cancel(true) on the wrapped task, whichever button index is pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    public final CancellableTask task;

    public CancelOnClickListener(CancellableTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.task.cancel(true);
    }
}
