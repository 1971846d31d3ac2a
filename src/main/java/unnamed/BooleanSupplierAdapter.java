/*
 * Wraps an IOBooleanSupplier as a standard BooleanSupplier: each getAsBoolean call passes the
 * wrapped supplier to the static IOBooleanSupplier.b helper and returns its result.
 */
package unnamed;

import java.util.function.BooleanSupplier;

import org.apache.commons.io.function.IOBooleanSupplier;

public final class BooleanSupplierAdapter implements BooleanSupplier {
    public final IOBooleanSupplier supplier;

    public BooleanSupplierAdapter(IOBooleanSupplier iOBooleanSupplier) {
        this.supplier = iOBooleanSupplier;
    }

    @Override // java.util.function.BooleanSupplier
    public final boolean getAsBoolean() {
        return IOBooleanSupplier.b(this.supplier);
    }
}
