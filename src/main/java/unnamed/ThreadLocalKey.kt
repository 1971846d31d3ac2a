/*
 * Coroutine context key wrapping a ThreadLocal; two keys are equal when their ThreadLocals are
 * equal.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(@JvmField val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element>
