/*
 * Implements ByteConsumer by passing each accepted byte to the static ByteConsumer.b method.
 */
package unnamed;

import org.apache.commons.lang3.function.ByteConsumer;

public final class ByteDiscardConsumer implements ByteConsumer {
    @Override
    public final void accept(byte b) {
        ByteConsumer.b(b);
    }
}
