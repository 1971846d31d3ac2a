/*
 * Supplier that returns RandomUtils.secureStrong() on each get.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.RandomUtils;

public final class SecureRandomSupplier implements Supplier {
    @Override
    public final Object get() {
        return RandomUtils.secureStrong();
    }
}
