/*
 * Dialog button listener whose type picks the action: type 0 ignores every click, and any other
 * type forwards the dialog and the pressed button index to
 * PhotoMetadataSuggestionDialog.onDialogButtonClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.valtalio.Diaro.entries.viewedit.PhotoMetadataSuggestionDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                return;
            default:
                PhotoMetadataSuggestionDialog.onDialogButtonClick(dialogInterface, i);
                return;
        }
    }
}
