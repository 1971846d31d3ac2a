/*
 * Fold step that checks an element of an emission's coroutine context against the collector's
 * stored context, counting matches. A non-job element must be the very same instance the collector
 * holds, or the count becomes Integer.MIN_VALUE. A job element must descend from the collector's
 * job, or an emission from another coroutine is rejected with an IllegalStateException.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.internal.SafeCollector;

public final class FlowContextChecker implements Function2 {
    public final SafeCollector collector;

    public FlowContextChecker(SafeCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object countObject, Object elementObject) {
        int i = (Integer) countObject;
        CoroutineContext.Element element = (CoroutineContext.Element) elementObject;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element context = this.collector.b.get(key);
        if (key != JobElementKey.INSTANCE) {
            // Identity comparison is used, so an equal but distinct element counts as a mismatch.
            return element != context ? Integer.MIN_VALUE : i + 1;
        } else {
            JobElement element2 = (JobElement) context;
            JobElement element3 = (JobElement) element;
            // Walk up the parent chain until the collector's job or a non-scope job is reached.
            while (element3 != null && element3 != element2 && (element3 instanceof Job)) {
                // Reads the parent link with a volatile read at a fixed field offset, so the
                // latest parent is seen while walking up.
                ChildHandle childHandle = (ChildHandle) UnsafeHolder.INSTANCE.getObjectVolatile(element3, ContinuationImpl.PARENT_OFFSET);
                element3 = childHandle != null ? childHandle.getParent() : null;
            }
            // Reaching null or a non-Job ancestor before the collector's job means the emitter is
            // not its descendant.
            if (element3 != element2) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + element3 + ", expected child of " + element2 + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else if (element2 != null) {
                return i + 1;
            } else {
                return i;
            }
        }
    }
}
