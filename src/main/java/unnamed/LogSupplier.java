/*
 * Supplier that, on each get, calls a LogFactory helper with the stored log name and returns its
 * result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class LogSupplier implements Supplier {
    public final String logName;

    public LogSupplier(String str) {
        this.logName = str;
    }

    @Override
    public final Object get() {
        return LogFactory.B(this.logName);
    }
}
