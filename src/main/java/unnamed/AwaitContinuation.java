/*
 * Continuation used while awaiting a deferred value; when the wait is cancelled it reports the
 * deferred's own failure as the cause before falling back to the parent job's cancellation
 * exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends ResultProducer {
    public final Configuration2 deferred;

    public AwaitContinuation(Continuation kotlinContinuation, Configuration2 deferred2) {
        super(1, kotlinContinuation);
        this.deferred = deferred2;
    }

    @Override
    public final Throwable getCancellationCause(JobHandle parent) {
        // The state is read once, so both checks see the same snapshot; a finishing state with no
        // root cause falls through to the later checks.
        Object state = this.deferred.getState();
        if (state instanceof FinishingState) {
            Throwable cause = ((FinishingState) state).rootCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof FailedResult) {
            return ((FailedResult) state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }
}
