/*
 * When the dialog button is pressed, cancels the restore task it was built with, asking that its
 * running thread be interrupted.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The restore progress dialog's cancel button.
 */
public final class BackupCancelListener implements DialogInterface.OnClickListener {
    public final RestoreBackupTask task;

    public BackupCancelListener(RestoreBackupTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.cancel(true);
    }
}
