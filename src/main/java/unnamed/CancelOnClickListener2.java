/*
 * Dialog button handler that calls cancel(true) on the wrapped task, whichever button or index was
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelOnClickListener2 implements DialogInterface.OnClickListener {
    public final CancellableTask task;

    public CancelOnClickListener2(CancellableTask cancellableTask) {
        this.task = cancellableTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.task.cancel(true);
    }
}
