/*
 * Gives each Class, on its first lookup, a new SoftCacheEntry whose soft reference starts empty.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.ref.SoftReference;

public final class SoftCacheClassValue extends ClassValue {
    @Override
    public final Object computeValue(@NonNull Class t) {
        SoftCacheEntry result = new SoftCacheEntry();

        result.reference = new SoftReference<>(null);

        return result;
    }
}
