package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ResultWrapper {
    /**
     * Turns a FailedState into a failed Result carrying its cause. Any other value, including
     * null, becomes a successful Result.
     */
    public static final Object wrapResult(Object obj) {
        if (obj instanceof FailedState) {
            Result.Companion companion = Result.Companion;
            return Result.constructor_impl(ResultKt.createFailure(((FailedState) obj).cause));
        }
        return Result.constructor_impl(obj);
    }
}
