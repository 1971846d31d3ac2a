/*
 * Supplier that produces a value from a ReaderInputStream.Builder through a static helper, each
 * time get is called.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.input.ReaderInputStream;

public final class ReaderInputStreamSupplier implements Supplier {
    public final ReaderInputStream.Builder builder;

    public ReaderInputStreamSupplier(final ReaderInputStream.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final Object get() {
        // Calls the helper with the same builder every time, so its settings apply to every
        // result.
        return ReaderInputStream.Builder.b(this.builder);
    }
}
