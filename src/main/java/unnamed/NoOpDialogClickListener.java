package unnamed;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing for any button or index.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
