/*
 * Finishes an import: logs how many entries were imported, tells the database manager its data
 * changed, then cancels the progress dialog. The third constructor argument picks how the count is
 * read from the payload.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.valtalio.Diaro.MyApp;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public final class ImportCompletionRunnable implements Runnable {
    public final int mode;
    public final Object payload;
    public final ProgressDialog dialog;

    public ImportCompletionRunnable(Object obj, ProgressDialog progressDialog, int ignored) {
        this.mode = ignored;
        this.payload = obj;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Dialog dialog = this.dialog;
        Object obj = this.payload;
        switch (i) {
            case 0:
                // Mode 0 expects a JSONArray and counts its elements, so 12 items log as "Imported
                // 12 entries successfully!".
                StringBuilder sb = new StringBuilder();
                sb.append("Imported ");
                sb.append(((JSONArray) obj).length());
                sb.append(" entries successfully!");
                AppUtils3.logMessage(sb.toString());
                MyApp.instance.databaseManager.notifyDataChanged();
                dialog.cancel();
                return;
            default:
                // Other modes expect an AtomicInteger, whose toString gives its value at the
                // moment of logging.
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Imported ");
                sb2.append((AtomicInteger) obj);
                sb2.append(" entries successfully!");
                AppUtils3.logMessage(sb2.toString());
                MyApp.instance.databaseManager.notifyDataChanged();
                dialog.cancel();
                return;
        }
    }
}
