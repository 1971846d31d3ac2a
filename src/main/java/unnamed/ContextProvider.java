/*
 * Exposes a Kotlin coroutine context for implementers to supply.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContextProvider {
    CoroutineContext getCoroutineContext();
}
