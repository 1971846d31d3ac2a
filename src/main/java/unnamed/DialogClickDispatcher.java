/*
 * Dialog button listener whose type, set once in the constructor, picks the action: type 0
 * forwards to the CSV export handler, and any other type just dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.valtalio.Diaro.export.CSVExport;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                CSVExport.onExportDialogClick(dialogInterface, which);
                break;
            default:
                // A null dialog makes the default case do nothing.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                break;
        }
    }
}
