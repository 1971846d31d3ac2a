/*
 * Firebase Provider whose get calls RemoteConfigComponent.a() again on each call and returns its
 * result.
 */
package unnamed;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class RemoteConfigProvider implements Provider {
    @Override
    public final Object get() {
        return RemoteConfigComponent.a();
    }
}
