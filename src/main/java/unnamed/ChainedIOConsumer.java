/*
 * Wraps two IOConsumers, stored as before and after, into one IOConsumer whose accept hands both
 * of them and the value to the static IOConsumer.c helper.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;

public final class ChainedIOConsumer implements IOConsumer {
    public final IOConsumer after;
    public final IOConsumer before;

    public ChainedIOConsumer(IOConsumer iOConsumer, IOConsumer iOConsumer2) {
        this.before = iOConsumer;
        this.after = iOConsumer2;
    }

    @Override
    public final void accept(Object obj) throws IOException {
        IOConsumer.c(before, after, obj);
    }
}
