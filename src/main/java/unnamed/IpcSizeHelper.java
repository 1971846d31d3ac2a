/*
 * Calls IBinder.getSuggestedMaxIpcSizeBytes and ignores the returned size.
 */
package unnamed;

import android.os.IBinder;

public abstract class IpcSizeHelper {
    public static void requestSuggestedMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }
}
