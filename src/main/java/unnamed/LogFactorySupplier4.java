/*
 * Supplier whose kind, fixed for the instance's lifetime, picks the result: kind 0 returns
 * LogFactory.A(), and any other kind returns Suppliers.a().
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.function.Suppliers;
import org.apache.commons.logging.LogFactory;

public final class LogFactorySupplier4 implements Supplier {
    public final int kind;

    public LogFactorySupplier4(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return LogFactory.A();
            default:
                return Suppliers.a();
        }
    }
}
