/*
 * Supplier that defers a LogFactory.p call on the stored target and class loader, running it on
 * each get() rather than at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class LogFactorySupplier5 implements Supplier {
    public final Object target;
    public final ClassLoader param;

    public LogFactorySupplier5(Object target, ClassLoader param) {
        this.target = target;
        this.param = param;
    }

    @Override
    public Object get() {
        return LogFactory.p(target, param);
    }
}
