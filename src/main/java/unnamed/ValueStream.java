/*
 * A suspending source that pushes its values to a given ValueCollector.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueStream {
    Object collect(ValueCollector collector, Continuation continuation);
}
