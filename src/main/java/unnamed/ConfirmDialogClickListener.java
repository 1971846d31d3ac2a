/*
 * Click handler for a confirm dialog button that runs the dialog's positive listener, if one is
 * set.
 */
package unnamed;

import android.content.DialogInterface;

import com.valtalio.Diaro.generaldialogs.ConfirmDialog;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmDialogClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Read at click time, so a listener set after this handler was built is still used; the
        // button index is ignored.
        ShowDialogAction showDialogAction = this.dialog.positiveListener;
        if (showDialogAction != null) {
            showDialogAction.onConfirm();
        }
    }
}
