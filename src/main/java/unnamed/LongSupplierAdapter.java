/*
 * Adapts an IOLongSupplier to java.util.function.LongSupplier by passing the wrapped supplier to a
 * static IOLongSupplier helper on each getAsLong call.
 */
package unnamed;

import java.util.function.LongSupplier;

import org.apache.commons.io.function.IOLongSupplier;

public final class LongSupplierAdapter implements LongSupplier {
    public final IOLongSupplier supplier;

    public LongSupplierAdapter(IOLongSupplier supplier) {
        this.supplier = supplier;
    }

    @Override // java.util.function.LongSupplier
    public final long getAsLong() {
        return IOLongSupplier.a(this.supplier);
    }
}
