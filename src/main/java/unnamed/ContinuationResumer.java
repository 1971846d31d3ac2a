/*
 * Job observer that resumes a waiting continuation with the job's final state. A FailedState
 * resumes it with a failure that carries the stored cause. Any other state resumes it with a
 * success value, which AppUtils2.unwrapHolder unwraps first.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

public final class ContinuationResumer extends Observer {
    public final AwaitContinuation continuation;

    public ContinuationResumer(AwaitContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean shouldHandleCancel() {
        return false;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        // The outcome comes from the job's state read at callback time, not from the cause
        // argument.
        Object state = this.getJob().getState();
        if (!(state instanceof FailedState)) {
            ResultProducer target = this.continuation;
            Result.Companion companion = Result.Companion;
            target.resumeWith(Result.constructor_impl(AppUtils2.unwrapHolder(state)));
        } else {
            ResultProducer target = this.continuation;
            Result.Companion companion = Result.Companion;
            target.resumeWith(Result.constructor_impl(ResultKt.createFailure(((FailedState) state).cause)));
        }
    }
}
