/*
 * Continuation that lets a result arrive either before or after the caller suspends, coordinated
 * through one decision field updated atomically with Unsafe. If nothing has been decided yet (0),
 * a compare-and-swap records the result as arriving first (2). If the caller has already suspended
 * (1), the state is dispatched to the intercepted delegate. If the decision is already 2, resuming
 * throws IllegalStateException.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import sun.misc.Unsafe;

public final class SingleResumeContinuation extends ContinuationBase {
    /**
     * Offset used by Unsafe to reach the field. It is looked up once by field name, so the field
     * must keep that exact name.
     */
    public static final long DECISION_OFFSET;
    private volatile int _decision$volatile;

    static {
        try {
            DECISION_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(SingleResumeContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable e) {
            // Rethrows a reflection failure unchecked, so class loading fails instead of
            // continuing without an offset.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void resume(Object state) {
        this.resumeOnce(state);
    }

    // Decision values: 0 undecided, 1 suspended, 2 resumed
    @Override
    public final void resumeOnce(Object state) {
        Unsafe unsafe;
        long offset;
        do {
            unsafe = UnsafeAccess.unsafe;
            offset = DECISION_OFFSET;
            // A volatile read, so a decision written by another thread is visible here.
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                if (decision == 1) {
                    Continuation continuation = IntrinsicsKt.intercepted(delegate);
                    // The state is wrapped as a result and resumed through the intercepted
                    // delegate, so it runs on that continuation's dispatcher.
                    ContinuationDispatch.resumeCancellable(ResultWrapper.wrapResult(state), continuation);
                    return;
                }

                ThrowUtils.throwIllegalState("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    public SingleResumeContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
