package unnamed;

import java.time.Instant;

import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.commons.lang3.time.DurationUtils;

public final class FailableRunnableConsumer implements FailableConsumer {
    public final FailableRunnable action;

    public FailableRunnableConsumer(FailableRunnable success) {
        this.action = success;
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public final void accept(Object obj) {
        // The argument must be an Instant, or the cast throws ClassCastException.
        DurationUtils.a(this.action, (Instant) obj);
    }
}
