/*
 * Privileged action carrying a key and a fallback string; run passes both to a static
 * LogFactoryImpl helper and returns its result, for use with AccessController.doPrivileged.
 */
package unnamed;

import java.security.PrivilegedAction;

import org.apache.commons.logging.impl.LogFactoryImpl;

public final class PropertyLookupAction implements PrivilegedAction {
    public final String key;
    public final String fallback;

    public PropertyLookupAction(String key, String fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    @Override
    public final Object run() {
        return LogFactoryImpl.I(this.key, this.fallback);
    }
}
