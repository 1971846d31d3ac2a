/*
 * Supplier whose get returns, on each call, whatever ReadAheadInputStream.e produces.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.input.ReadAheadInputStream;

public final class ReadAheadInputStreamSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return ReadAheadInputStream.e();
    }
}
