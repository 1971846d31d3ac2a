/*
 * Adapts an IOIntConsumer to IntConsumer by passing the wrapped consumer and each int to
 * IOIntConsumer.b.
 */
package unnamed;

import java.util.function.IntConsumer;

import org.apache.commons.io.function.IOIntConsumer;

public final class IOIntConsumerAdapter implements IntConsumer {
    public final IOIntConsumer consumer;

    public IOIntConsumerAdapter(IOIntConsumer consumer) {
        this.consumer = consumer;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        IOIntConsumer.b(this.consumer, i);
    }
}
