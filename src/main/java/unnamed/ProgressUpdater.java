/*
 * A Runnable that captures a progress value when it is built and applies it to a ProgressDialog
 * when it runs.
 */
package unnamed;

import android.app.ProgressDialog;

public final class ProgressUpdater implements Runnable {
    public final ProgressDialog dialog;
    public final int progress;

    public ProgressUpdater(int progress, ProgressDialog dialog) {
    this.dialog = dialog;
    this.progress = progress;
}

    @Override
    public final void run() {
    this.dialog.setProgress(this.progress);
}
}
