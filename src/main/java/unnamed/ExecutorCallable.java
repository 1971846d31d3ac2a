/*
 * AsyncCallable that holds an executor service and a callable. call returns the future produced by
 * a static Guava Callables helper given both. Nothing is handed to that helper until call runs,
 * and each call invokes it again.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

public final class ExecutorCallable implements AsyncCallable {
    public final ListeningExecutorService executorService;
    public final Callable callable;

    public ExecutorCallable(ListeningExecutorService executorService, Callable callable) {
        this.executorService = executorService;
        this.callable = callable;
    }

    @Override
    public final ListenableFuture call() {
        return Callables.b(this.executorService, this.callable);
    }
}
