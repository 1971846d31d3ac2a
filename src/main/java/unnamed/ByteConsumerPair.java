/*
 * Holds two ByteConsumer instances and, for each byte passed to accept, hands the byte together
 * with both consumers to the library's static helper ByteConsumer.a.
 */
package unnamed;

import org.apache.commons.lang3.function.ByteConsumer;

public final class ByteConsumerPair implements ByteConsumer {
    public final ByteConsumer first;
    public final ByteConsumer second;

    public ByteConsumerPair(ByteConsumer byteConsumer, ByteConsumer byteConsumer2) {
        this.first = byteConsumer;
        this.second = byteConsumer2;
    }

    @Override
    public final void accept(byte b) {
        ByteConsumer.a(this.first, this.second, b);
    }
}
