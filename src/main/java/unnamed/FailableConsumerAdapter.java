/*
 * Adapts a commons-lang FailableConsumer to java.util.function.Consumer. accept forwards to
 * Functions.accept, which lets checked exceptions out as unchecked ones.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.lang3.Functions;

public final class FailableConsumerAdapter implements Consumer {
    public final Functions.FailableConsumer consumer;

    public FailableConsumerAdapter(Functions.FailableConsumer failableConsumer) {
        this.consumer = failableConsumer;
    }

    @Override
    public final void accept(Object obj) {
        Functions.accept(this.consumer, obj);
    }
}
