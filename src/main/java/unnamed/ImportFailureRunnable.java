/*
 * Reports a failed import on the UI: it shows a toast built from the exception's message and then
 * cancels the progress dialog that was tracking the import.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.Arrays;

public final class ImportFailureRunnable implements Runnable {
    public final Exception exception;
    public final ProgressDialog progressDialog;

    public ImportFailureRunnable(Exception exception, ProgressDialog progressDialog) {
        this.exception = exception;
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Throwable error = this.exception;
        Arrays.toString(error.getStackTrace());
        error.getMessage();
        // An exception without a message makes the concatenation produce the text null after the
        // prefix.
        AppUtils3.showToast("Import failed! " + error.getMessage());
        this.progressDialog.cancel();
    }
}
