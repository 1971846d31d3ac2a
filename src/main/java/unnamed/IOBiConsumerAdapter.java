/*
 * Adapts a Commons IO IOBiConsumer to a plain BiConsumer by passing each call to a static IOStream
 * helper.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOStream;

public final class IOBiConsumerAdapter implements BiConsumer {
    public final IOBiConsumer consumer;

    public IOBiConsumerAdapter(IOBiConsumer iOBiConsumer) {
        this.consumer = iOBiConsumer;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both arguments go to the static helper together with the wrapped consumer, unchanged.
        IOStream.d(this.consumer, obj, obj2);
    }
}
