/*
 * Runnable form of a long consumer. It binds a FailableLongConsumer to a fixed long value, and
 * each run passes both to Failable.c, so the same value is delivered on every invocation.
 */
package unnamed;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableLongConsumer;
import org.apache.commons.lang3.function.FailableRunnable;

public final class FailableLongAction implements FailableRunnable {
    public final FailableLongConsumer consumer;
    public final long value;

    public FailableLongAction(FailableLongConsumer failableLongConsumer, long value) {
        this.consumer = failableLongConsumer;
        this.value = value;
    }

    @Override // org.apache.commons.lang3.function.FailableRunnable
    public final void run() {
        Failable.c(this.consumer, this.value);
    }
}
