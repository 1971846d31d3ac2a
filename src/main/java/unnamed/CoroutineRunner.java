/*
 * A coroutine whose body is prepared at construction but does not begin until onStart. The runner
 * serves as both receiver and completion of the body.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutineRunner extends CoroutineBase {
    public final Continuation continuation;

    public CoroutineRunner(CoroutineContext coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        // Creates the continuation without starting or intercepting it; running it is left to
        // onStart.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(function2, this, this);
    }

    @Override
    public final void onStart() {
        CoroutineStarter.start(this.continuation, this);
    }
}
