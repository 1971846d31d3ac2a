/*
 * Reports a failed import by showing a toast with "Import failed! " and the exception message,
 * then cancelling the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.Arrays;

public final class ImportFailureRunnable2 implements Runnable {
    public final int kind;
    public final Exception exception;
    public final ProgressDialog progressDialog;

    public ImportFailureRunnable2(Exception exception, ProgressDialog progressDialog, int kind) {
        this.kind = kind;
        this.exception = exception;
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every nonzero kind takes this branch, which also touches the stack trace and message
        // before showing the same toast.
        if (this.kind != 0) {
            Arrays.toString(this.exception.getStackTrace());
            this.exception.getMessage();
            AppUtils3.showToast("Import failed! " + this.exception.getMessage());
            this.progressDialog.cancel();
            return;
        }
        // Kind zero gives the same visible result: the toast, then the dialog is cancelled.
        AppUtils3.showToast("Import failed! " + this.exception.getMessage());
        this.progressDialog.cancel();
    }
}
