package unnamed;

import java.util.function.Supplier;

/**
 * Asks its supplier once, on the first get, and keeps the value.
 */
public final class LazySupplier {
    public final Supplier supplier;
    public Object value;

    public LazySupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }
}
