/*
 * A dialog click listener tied to one Activity. It passes that activity, the dialog and the
 * clicked item index to TxtExport.onDialogClick.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.valtalio.Diaro.export.TxtExport;

public final class TxtExportClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public TxtExportClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        TxtExport.onDialogClick(this.activity, dialogInterface, i);
    }
}
