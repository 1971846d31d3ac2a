package unnamed;

import android.content.DialogInterface;

/**
 * Ignores every click, for dialog buttons that need a listener but no action.
 */
public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
