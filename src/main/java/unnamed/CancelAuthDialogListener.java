/*
 * Dialog button listener that passes the dialog and the pressed button straight to
 * AuthActivity.Companion.a.
 */
package unnamed;

import android.content.DialogInterface;

import com.dropbox.core.android.AuthActivity;

public final class CancelAuthDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AuthActivity.Companion.a(dialog, which);
    }
}
