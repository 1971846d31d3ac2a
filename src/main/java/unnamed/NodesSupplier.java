/*
 * Supplies a new jsoup Nodes collection on every call to get.
 */
package unnamed;

import java.util.function.Supplier;

import org.jsoup.select.Nodes;

public final class NodesSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return new Nodes();
    }
}
