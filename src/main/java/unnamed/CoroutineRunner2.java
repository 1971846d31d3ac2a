/*
 * Coroutine whose body is created at construction but not run there; onStart hands the prepared
 * continuation to CoroutineStarter.start.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutineRunner2 extends BaseCoroutine {
    public final Continuation continuation;

    public CoroutineRunner2(CoroutineContext coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        // This object serves as both receiver and completion, so the block's result is delivered
        // back to this coroutine.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(function2, this, this);
    }

    @Override
    public final void onStart() {
        CoroutineStarter.start(this.continuation, this);
    }
}
