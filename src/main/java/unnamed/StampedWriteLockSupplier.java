/*
 * Supplier that exposes the held StampedLock's write mode as a plain Lock through asWriteLock, for
 * code that expects the Lock interface.
 */
package unnamed;

import java.util.concurrent.locks.StampedLock;
import java.util.function.Supplier;

public final class StampedWriteLockSupplier implements Supplier {

    public final StampedLock lock;

    public StampedWriteLockSupplier(StampedLock stampedLock) {
        this.lock = stampedLock;
    }

    @Override
    public final Object get() {
        return this.lock.asWriteLock();
    }
}
