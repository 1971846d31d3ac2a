/*
 * Supplier that holds one URL and, on each get, returns LogFactory.q applied to it, so the call is
 * deferred until a value is requested.
 */
package unnamed;

import java.net.URL;
import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class UrlSupplier implements Supplier {
    public final URL url;

    public UrlSupplier(URL url) {
        this.url = url;
    }

    @Override
    public final Object get() {
        URL resource = this.url;
        return LogFactory.q(resource);
    }
}
