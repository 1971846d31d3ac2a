/*
 * A Task continuation that keeps a TaskCompletionSource, an AtomicBoolean and a
 * CancellationTokenSource given at construction. When the awaited task finishes, it passes all
 * three plus that task to CrashlyticsTasks.a and returns whatever that call returns as the
 * continuation's result.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashlyticsTaskContinuation implements Continuation {
    public final TaskCompletionSource taskCompletionSource;
    /**
     * These are stored as references, so the call in then() works on the same objects that other
     * holders of them see and change.
     */
    public final AtomicBoolean cancelled;
    public final CancellationTokenSource cancellationTokenSource;

    public CrashlyticsTaskContinuation(TaskCompletionSource taskCompletionSource, AtomicBoolean atomicBoolean, CancellationTokenSource cancellationTokenSource) {
        this.taskCompletionSource = taskCompletionSource;
        this.cancelled = atomicBoolean;
        this.cancellationTokenSource = cancellationTokenSource;
    }

    @Override
    public final Object then(Task task) {
        AtomicBoolean atomicBoolean = this.cancelled;
        CancellationTokenSource cancellationTokenSource = this.cancellationTokenSource;
        return CrashlyticsTasks.a(this.taskCompletionSource, atomicBoolean, cancellationTokenSource, task);
    }
}
