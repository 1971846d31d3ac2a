/*
 * Adapts an IOIntSupplier to the standard IntSupplier; getAsInt passes the wrapped supplier to the
 * static IOIntSupplier.c helper.
 */
package unnamed;

import java.util.function.IntSupplier;

import org.apache.commons.io.function.IOIntSupplier;

public final class IntSupplierAdapter implements IntSupplier {
    public final IOIntSupplier supplier;

    public IntSupplierAdapter(IOIntSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final int getAsInt() {
        return IOIntSupplier.c(this.supplier);
    }
}
