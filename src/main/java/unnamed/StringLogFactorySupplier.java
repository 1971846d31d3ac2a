/*
 * Defers a LogFactory lookup keyed by one stored string until get is called.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class StringLogFactorySupplier implements Supplier {
    public final String value;

    public StringLogFactorySupplier(String str) {
        this.value = str;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return LogFactory.h(this.value);
    }
}
