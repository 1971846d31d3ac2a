/*
 * Tests whether a slice item carries the Credentials provider pending-intent hint.
 */
package unnamed;

import android.app.slice.SliceItem;

public abstract class SliceItemUtils {
    public static boolean hasPendingIntentHint(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.action.SLICE_HINT_PENDING_INTENT");
    }
}
