/*
 * Wraps a value flow and forwards collect and getValue to it unchanged. buffer returns this same
 * instance when the requested capacity and overflow policy would add nothing, and wraps it in a
 * BufferedFlow otherwise.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FlowBuffer implements ValueFlow, FlowSource, BufferableFlow {
    public final ValueFlow upstream;

    public FlowBuffer(MutableValueFlow source) {
        this.upstream = source;
    }

    @Override
    public final FlowSource buffer(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // Capacity 0 or 1, or -2, together with DROP_OLDEST returns the flow itself.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST) {
            return this;
        }
        // Capacity 0 or -3 with SUSPEND also returns this; for example, capacity 64 with SUSPEND
        // builds a BufferedFlow.
        return (capacity == 0 || capacity == -3) && bufferOverflow == BufferOverflow.SUSPEND ? this : new BufferedFlow(this, coroutineContext, capacity, bufferOverflow);
    }

    @Override
    public final Object collect(FlowSink collector, Continuation continuation) {
        return this.upstream.collect(collector, continuation);
    }

    @Override
    public final Object getValue() {
        return this.upstream.getValue();
    }
}
