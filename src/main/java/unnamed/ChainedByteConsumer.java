/*
 * Holds two failable byte consumers and, for each byte accepted, passes both of them and the byte
 * to a static FailableByteConsumer helper.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableByteConsumer;

public final class ChainedByteConsumer implements FailableByteConsumer<Throwable> {
    /**
     * Both consumers are final and set only by the constructor, so the pair cannot change after
     * construction.
     */
    public final FailableByteConsumer<Throwable> first;
    public final FailableByteConsumer<Throwable> second;

    public ChainedByteConsumer(FailableByteConsumer<Throwable> first, FailableByteConsumer<Throwable> second)
    {
        this.first = first;
        this.second = second;
    }

    public void accept(byte b) {
        FailableByteConsumer<Throwable> Second=second;
        FailableByteConsumer.a(first, Second,b);

    }
}
