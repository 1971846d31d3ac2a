/*
 * Supplier whose get returns the result of LogFactory.D on each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class LogFactorySupplier3 implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return LogFactory.D();
    }
}
