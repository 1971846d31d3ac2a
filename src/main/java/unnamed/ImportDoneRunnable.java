/*
 * A Runnable that finishes an entry import. It shows a toast with the imported count, tells the
 * app's database manager that the data changed, and then cancels the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import com.valtalio.Diaro.MyApp;

public final class ImportDoneRunnable implements Runnable {
    public final int importedCount;
    public final ProgressDialog progressDialog;

    public ImportDoneRunnable(int i, ProgressDialog progressDialog2) {
        this.importedCount = i;
        this.progressDialog = progressDialog2;
    }

    @Override
    public final void run() {

        AppUtils3.showToast("Imported " + this.importedCount + " entries successfully!");
        MyApp.instance.databaseManager.notifyDataChanged();
        this.progressDialog.cancel();
    }
}
