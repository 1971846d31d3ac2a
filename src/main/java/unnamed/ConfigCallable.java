/*
 * Callable that captures a Firebase Remote Config cache client and a config container, and on call
 * returns ConfigCacheClient.b applied to both, so that work runs only when invoked.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
    public final ConfigCacheClient cacheClient;
    public final ConfigContainer container;

    public ConfigCallable(ConfigCacheClient configCacheClient, ConfigContainer configContainer) {
        this.cacheClient = configCacheClient;
        this.container = configContainer;
    }

    public final Object call() {
        return ConfigCacheClient.b(this.cacheClient, this.container);
    }
}
