/*
 * Lets a TaskDispatcher serve as a plain java.util.concurrent.Executor: each task is dispatched
 * when the dispatcher says dispatch is needed, and otherwise runs at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineExecutor implements Executor {
    public final TaskDispatcher coroutineContext;

    public CoroutineExecutor(TaskDispatcher coroutineDispatcher) {
        this.coroutineContext = coroutineDispatcher;
    }

    @Override
    public final void execute(Runnable task) {
        // A plain Runnable carries no coroutine context, so the empty context is what both the
        // check and the dispatch receive.
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        TaskDispatcher dispatcher = coroutineContext;
        if (DispatcherUtils.isDispatchNeeded(dispatcher, context)) {
            DispatcherUtils.dispatch(dispatcher, context, task);
        } else {
            // Runs synchronously, so execute returns only after the task finishes.
            task.run();
        }
    }

    @Override
    public final String toString() {
        return coroutineContext.toString();
    }
}
