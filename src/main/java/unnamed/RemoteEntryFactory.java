/*
 * Wraps a Slice in a new platform RemoteEntry for credential provider services.
 */
package unnamed;

import android.app.slice.Slice;
import android.service.credentials.RemoteEntry;

public abstract class RemoteEntryFactory {
    public static RemoteEntry createRemoteEntry(Slice slice) {
        return new RemoteEntry(slice);
    }
}
