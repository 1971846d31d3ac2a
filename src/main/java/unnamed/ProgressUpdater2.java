package unnamed;

import android.app.ProgressDialog;

/**
 * Sets a progress value fixed at construction when run.
 */
public final class ProgressUpdater2 implements Runnable {
    public final ProgressDialog dialog;
    public final int progress;

    public ProgressUpdater2(int progress, ProgressDialog dialog) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final void run() {
        dialog.setProgress(progress);
    }
}
