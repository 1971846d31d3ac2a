/*
 * Runs when an import finishes. It shows a toast with the entry count, tells the database manager
 * that data changed, and then cancels the progress dialog. For example, a count of 12 shows
 * "Imported 12 entries successfully!".
 */
package unnamed;

import android.app.ProgressDialog;

import com.valtalio.Diaro.MyApp;

public final class ImportCompleteRunnable implements Runnable {
    public final int count;
    public final ProgressDialog progressDialog;

    public ImportCompleteRunnable(int i, ProgressDialog progressDialog) {
        this.count = i;
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppUtils3.showToast("Imported " + this.count + " entries successfully!");
        MyApp.instance.databaseManager.notifyDataChanged();
        this.progressDialog.cancel();
    }
}
