package unnamed;

import java.time.Instant;
import java.util.function.Consumer;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.commons.lang3.time.DurationUtils;

/**
 * With an action, a FailableConsumer of an Instant; built without one, a Consumer that runs the
 * FailableRunnable it is given through Failable.n.
 */
public final class FailableRunnableConsumer implements FailableConsumer, Consumer {
    public final FailableRunnable action;

    public FailableRunnableConsumer() {
        this.action = null;
    }

    public FailableRunnableConsumer(FailableRunnable success) {
        this.action = success;
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer, java.util.function.Consumer
    public final void accept(Object obj) {
        if (this.action == null) {
            // Any argument that is not a FailableRunnable throws ClassCastException here.
            Failable.n((FailableRunnable) obj);
            return;
        }
        // The argument must be an Instant, or the cast throws ClassCastException.
        DurationUtils.a(this.action, (Instant) obj);
    }
}
