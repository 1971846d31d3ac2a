/*
 * Dismiss listener whose onDismiss does nothing, so a dismissal it receives triggers no action.
 */
package unnamed;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    public EmptyDismissListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
