/*
 * Supplier chosen by mode. Mode 0 returns LogFactory.r(), mode 1 returns the calling thread's
 * ThreadLocalRandom, and any other mode returns a new empty WeakHashMap on each call.
 */
package unnamed;

import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class SwitchSupplier implements Supplier {
    public final int mode;

    public SwitchSupplier(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (mode) {
            case 0:
                return LogFactory.r();
            case 1:
                return ThreadLocalRandom.current();
            default:
                return new WeakHashMap();
        }
    }
}
