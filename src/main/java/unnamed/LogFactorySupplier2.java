/*
 * Supplier holding one LogConfigurationException in the field named loader; get hands it to a
 * static LogFactory helper and returns the result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogConfigurationException;
import org.apache.commons.logging.LogFactory;

public final class LogFactorySupplier2 implements Supplier {
    public final LogConfigurationException loader;

    public LogFactorySupplier2(LogConfigurationException loader) {
        this.loader = loader;
    }

    @Override
    public final Object get() {
        return LogFactory.G(this.loader);
    }
}
