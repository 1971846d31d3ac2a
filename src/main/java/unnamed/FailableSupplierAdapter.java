/*
 * Adapts a FailableSupplier to java.util.function.Supplier: get hands the wrapped supplier to
 * Failable.l and returns that result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableSupplier;

public final class FailableSupplierAdapter implements Supplier {
    public final FailableSupplier supplier;

    public FailableSupplierAdapter(FailableSupplier failableSupplier) {
        this.supplier = failableSupplier;
    }

    @Override
    public final Object get() {
        return Failable.l(this.supplier);
    }
}
