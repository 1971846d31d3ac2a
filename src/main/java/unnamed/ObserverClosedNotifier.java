/*
 * An IOConsumer that calls closed() on each ObservableInputStream.Observer it receives and lets
 * any IOException from that call propagate.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class ObserverClosedNotifier implements IOConsumer {
    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        ((ObservableInputStream.Observer) obj).closed();
    }
}
