/*
 * Consumer that, for each accepted open option, calls the static AbstractOrigin.URIOrigin.a helper
 * with the stored origin and URL connection; anything that is not an OpenOption fails the cast.
 */
package unnamed;

import java.net.URLConnection;
import java.nio.file.OpenOption;
import java.util.function.Consumer;

import org.apache.commons.io.build.AbstractOrigin;

public final class UriOriginOptionConsumer implements Consumer {
    public final AbstractOrigin.URIOrigin origin;
    public final URLConnection urlConnection;

    public UriOriginOptionConsumer(AbstractOrigin.URIOrigin origin, URLConnection urlConnection) {
        this.origin = origin;
        this.urlConnection = urlConnection;
    }

    @Override
    public final void accept(Object option) {
        AbstractOrigin.URIOrigin.a(this.origin, this.urlConnection, (OpenOption) option);
    }
}
