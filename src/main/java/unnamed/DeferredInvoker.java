/*
 * Runnable that calls resumeUndispatched on the stored continuation when run, passing the stored
 * dispatcher and Kotlin's Unit as the result value.
 */
package unnamed;

import kotlin.Unit;

public final class DeferredInvoker implements Runnable {
    public final ExecutorDispatcher dispatcher;
    public final ResultProducer continuation;

    public DeferredInvoker(ExecutorDispatcher executorDispatcher, ResultProducer resultProducer) {
        this.dispatcher = executorDispatcher;
        this.continuation = resultProducer;
    }

    @Override
    public final void run() {
        this.continuation.resumeUndispatched(this.dispatcher, Unit.INSTANCE);
    }
}
