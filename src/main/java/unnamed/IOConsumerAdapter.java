/*
 * Wraps an IOConsumer as a standard Consumer: each accepted value is passed, together with the
 * wrapped consumer, to the static IOStream.r helper.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOStream;

public final class IOConsumerAdapter implements Consumer {
    public final IOConsumer consumer;

    public IOConsumerAdapter(IOConsumer iOConsumer) {
        this.consumer = iOConsumer;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        IOStream.r(this.consumer, obj);
    }
}
