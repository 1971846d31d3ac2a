/*
 * A Supplier that holds a RuntimeException and, on each get, returns the result of passing that
 * exception to LogFactory.b.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class LogExceptionSupplier implements Supplier {
    public final RuntimeException cause;

    public LogExceptionSupplier(RuntimeException runtimeException) {
        this.cause = runtimeException;
    }

    @Override
    public final Object get() {
        return LogFactory.b(this.cause);
    }
}
