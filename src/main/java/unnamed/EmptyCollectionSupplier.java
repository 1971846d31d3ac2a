package unnamed;

import java.util.HashSet;
import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenReader;

/**
 * Supplier whose result depends on the variant. Variant 0 returns whatever BrokenReader.c gives.
 * Every other variant builds a new HashSet on each get, so callers never share one set.
 */
public final class EmptyCollectionSupplier implements Supplier {
    public final int variant;

    public EmptyCollectionSupplier(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.variant) {
            case 0:
                return BrokenReader.c();
            default:
                return new HashSet<>();
        }
    }
}
