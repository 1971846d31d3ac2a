/*
 * Empty key type used to find one element in a coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DispatcherKey implements CoroutineContext.Key {
}
