/*
 * Minimal coroutine scope that holds one fixed coroutine context, returns it unchanged on request
 * and prints it in toString.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextCoroutineScope implements ContextProvider {
    public final CoroutineContext context;

    public ContextCoroutineScope(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    @Override // unnamed.ContextProvider
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
