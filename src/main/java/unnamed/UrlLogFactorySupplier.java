/*
 * Supplier that defers LogFactory.k for one URL until get is called, repeating the call on each
 * get.
 */
package unnamed;

import java.net.URL;
import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class UrlLogFactorySupplier implements Supplier {
    public final URL url;

    public UrlLogFactorySupplier(URL url) {
        this.url = url;
    }

    @Override
    public final Object get() {
        return LogFactory.k(this.url);
    }
}
