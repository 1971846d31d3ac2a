/*
 * Handles a dialog button click in one of two ways, picked by mode. Mode 0 treats the fragment as
 * a ColorPickerDialog and, if a selection callback is set, sends the picked color as a hex string
 * to the FolderAddEditActivity held by that callback. Any other mode treats it as a RestoreDialog
 * and, if it has a restore context, opens a delete confirmation that carries the restore file path
 * as its payload.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.backuprestore.RestoreDialog;
import com.valtalio.Diaro.folders.FolderAddEditActivity;
import com.valtalio.Diaro.generaldialogs.ColorPickerDialog;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final DialogFragment dialogFragment;

    public DialogClickHandler(DialogFragment dialogFragment, int mode) {
        this.mode = mode;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) this.dialogFragment;
                ColorPickerCallback callback = colorPickerDialog.colorSelectedCallback;
                if (callback != null) {
                    int color = colorPickerDialog.colorPicker.getColor();
                    FolderAddEditActivity folderAddEditActivity = (FolderAddEditActivity) callback.target;

                    int i = FolderAddEditActivity.classInitMarker;

                    folderAddEditActivity.setFolderColor(ResourceUtils.colorToHex(color));
                    break;
                }
                break;
            default:
                RestoreDialog restoreDialog = (RestoreDialog) this.dialogFragment;
                if (restoreDialog.restoreContext != null) {
                    RestoreContext restoreContext = restoreDialog.restoreContext;
                    Fragment fragment = restoreContext.tabFragment;
                    final String restorePath = restoreContext.restoreDialog.filePath;

                    // Checking the tag first stops repeated clicks from adding a second
                    // confirmation while one is already shown under that tag.
                    if (fragment.getFragmentManager().findFragmentByTag("DIALOG_CONFIRM_CURRENT_DATA_DELETE") == null) {
                        ConfirmDialog confirmDialog = new ConfirmDialog();
                        confirmDialog.title = fragment.getString(R.string.delete);
                        confirmDialog.payload = restorePath;
                        confirmDialog.setMessage(fragment.getString(R.string.data_delete_warning));

                        confirmDialog.show(fragment.getFragmentManager(), "DIALOG_CONFIRM_CURRENT_DATA_DELETE");

                        // The listener gets both the tab fragment and the confirmation dialog, so
                        // confirming can act on the dialog's payload path.
                        confirmDialog.onConfirmListener = new DeleteDataConfirmListener(fragment, confirmDialog);
                    }
                }
                break;
        }
    }
}
