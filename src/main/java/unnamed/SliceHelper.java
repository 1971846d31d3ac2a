/*
 * Reports whether a credential remote-entry slice item carries the auto-select hint.
 */
package unnamed;

import android.app.slice.SliceItem;

public abstract class SliceHelper {
    public static boolean isAutoSelect(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.remoteEntry.SLICE_HINT_IS_AUTO_SELECT");
    }
}
