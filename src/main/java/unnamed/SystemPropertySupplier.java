/*
 * Supplier bound to one system property name, which is passed to SystemProperties.a on every get
 * call rather than once at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.SystemProperties;

public final class SystemPropertySupplier implements Supplier {

    public final String propertyName;

    public SystemPropertySupplier(String str) {
        this.propertyName = str;
    }

    @Override
    public final Object get() {
        return SystemProperties.a(this.propertyName);
    }
}
