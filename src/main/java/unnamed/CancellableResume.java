/*
 * Cancellation handler that tries to resume a continuation through a child handle found from the
 * stored parent. If that fails it completes the continuation with its result.
 */
package unnamed;

public final class CancellableResume extends Observer {
    public final ContinuationImpl owner;
    public final ContinuationState state;
    public final ParentHandle parent;
    public final Object proposedValue;

    public CancellableResume(ContinuationImpl cont, ContinuationState state, ParentHandle child, Object proposedValue) {
        this.owner = cont;
        this.state = state;
        this.parent = child;
        this.proposedValue = proposedValue;
    }

    @Override
    public final boolean isDetached() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable th) {
        ParentHandle handle = this.parent;
        ParentHandle child = ContinuationImpl.findChildHandle(handle);
        ContinuationImpl cont = this.owner;
        ContinuationState state = this.state;
        Object proposed = this.proposedValue;
        // The first attempt succeeds only when a child exists and tryResume accepts the proposed
        // value.
        if (child != null && cont.tryResume(state, child, proposed)) {
            return;
        }
        // On failure, a cancel token with code 2 is dispatched on the state's handler before the
        // child is looked up again.
        state.handler.dispatch(new CancelToken(2), 2);
        ParentHandle child2 = ContinuationImpl.findChildHandle(handle);
        // Completes directly only if the second lookup finds nothing or its resume is also
        // refused.
        if (child2 == null || !cont.tryResume(state, child2, proposed)) {
            cont.completeWith(cont.getResult(state, proposed));
        }
    }
}
