/*
 * Marker interface for coroutine context elements that adds no members of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
}
