/*
 * Dialog show listener that hands the dialog to PhotoMetadataSuggestionDialog.e each time it is
 * shown.
 */
package unnamed;

import android.content.DialogInterface;

import com.valtalio.Diaro.entries.viewedit.PhotoMetadataSuggestionDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        PhotoMetadataSuggestionDialog.e(dialog);
    }
}
