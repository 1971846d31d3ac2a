/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = ImageEditorActivity.sharedState;
        dialog.dismiss();
    }
}
