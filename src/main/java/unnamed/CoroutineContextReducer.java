/*
 * Step function for folding a coroutine context: for each ContextElement it installs that
 * element's value into its ThreadLocal, saving the previous value and the element in the
 * accumulator's parallel arrays.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextReducer
  implements Function2
{
  public final Object invoke(Object obj, Object obj2)
  {
    ReducerAccumulator accumulator = (ReducerAccumulator)obj;
    CoroutineContext.Element element = (CoroutineContext.Element)obj2;
    if ((element instanceof ContextElement))
    {
      ContextElement contextElement = (ContextElement)element;
      CoroutineContext coroutineContext = accumulator.context;
      // Every ContextElement reaching this line is cast to ThreadLocalElement, so any other
      // implementation throws ClassCastException.
      ThreadLocalElement threadLocalElement = (ThreadLocalElement)contextElement;
      ThreadLocal threadLocal = threadLocalElement.threadLocal;
      Object oldValue = threadLocal.get();
      threadLocal.set(threadLocalElement.value);
      // values and elements share one slot index; e.g. with index 2 the old value goes to
      // values[2], the element to elements[2], and index becomes 3, so both arrays must hold every
      // matching element.
      int i = accumulator.index;
      accumulator.values[i] = oldValue;
      accumulator.index = i + 1;
      accumulator.elements[i] = contextElement;
    }
    return accumulator;
  }
}
