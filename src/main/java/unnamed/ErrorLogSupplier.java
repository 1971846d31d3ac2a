package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

/**
 * Supplier that keeps an Error and calls LogFactory.F with it only when get runs. It makes that
 * call again on every get.
 */
public final class ErrorLogSupplier implements Supplier {
    public final Error error;

    public ErrorLogSupplier(Error error) {
        this.error = error;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return LogFactory.F(this.error);
    }
}
