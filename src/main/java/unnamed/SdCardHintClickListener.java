/*
 * Dialog button handler that opens the system folder picker for the data settings screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.settings.SelectSdHintDialog;
import com.valtalio.Diaro.settings.SettingsDataGroupActivity;

public final class SdCardHintClickListener implements DialogInterface.OnClickListener {
    public final SelectSdHintDialog dialog;

    public SdCardHintClickListener(SelectSdHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SdHintCallback callback = this.dialog.callback;
        // With no callback set on the dialog, the click does nothing.
        if (callback != null) {
            SettingsDataGroupActivity activity = (SettingsDataGroupActivity)callback.activity;
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            // The picker starts only if some activity handles the open-document-tree action,
            // because starting an unresolvable intent throws ActivityNotFoundException.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // Request code 36 identifies this result when it comes back to the activity.
                activity.startActivityForResult(intent, 36);
            } else {
                IdGenerator.showErrorToast(activity.getString(R.string.error));
            }
        }

    }
}
