/*
 * Two-argument function that adds one coroutine context element to a context with plus. It fits
 * the operation of a fold over context elements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextCombiner implements Function2 {
    @Override  public final Object invoke(Object obj, Object obj2) {
        CoroutineContext context = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        return context.plus(element);
    }
}
