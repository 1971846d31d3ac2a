/*
 * Binds a FailableIntConsumer to one fixed int so the pair can run as a FailableRunnable; each run
 * passes the same stored consumer and value to Failable.j.
 */
package unnamed;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableRunnable;

public final class FailableIntConsumerRunnable implements FailableRunnable {
    public final FailableIntConsumer consumer;
    public final int value;

    public FailableIntConsumerRunnable(FailableIntConsumer failableIntConsumer, int value) {
        this.consumer = failableIntConsumer;
        this.value = value;
    }

    @Override
    public final void run() {
        Failable.j(this.consumer, this.value);
    }
}
