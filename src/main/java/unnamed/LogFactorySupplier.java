/*
 * Defers a LogFactory lookup for one stored class loader until get is called, then delegates to a
 * static LogFactory helper.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class LogFactorySupplier implements Supplier {
    public final ClassLoader classLoader;

    public LogFactorySupplier(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return LogFactory.e(this.classLoader);
    }
}
