/*
 * Runnable with two jobs chosen by kind. Kind 0 reports a failed import by showing its message and
 * cancelling the progress dialog. Any other kind passes a location to a consumer through a
 * LocationManagerCompat helper.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.location.Location;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

import java.util.Arrays;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Exception exc = (Exception) this.first;
                Dialog dialog = (ProgressDialog) this.second;
                Arrays.toString(exc.getStackTrace());
                exc.getMessage();
                String message = exc.getMessage();
                // A null message is shown as "Import failed! null".
                AppUtils3.showMessage("Import failed! " + message);
                dialog.cancel();
                return;
            default:
                // first must be the consumer and second the location when kind is not 0.
                LocationManagerCompat.a((Consumer) this.first, (Location) this.second);
                return;
        }
    }
}
