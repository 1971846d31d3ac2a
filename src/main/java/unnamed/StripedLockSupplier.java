/*
 * Guava supplier that passes the stored stripe count to Striped.c on each get call and returns
 * that result.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class StripedLockSupplier implements Supplier {
    public final int stripeCount;

    public StripedLockSupplier(int stripeCount) {
        this.stripeCount = stripeCount;
    }

    @Override
    public final Object get() {
        return Striped.c(this.stripeCount);
    }
}
