/*
 * Predicate over reflected Methods that tests each one against parameter types fixed at
 * construction, using a static MethodUtils helper.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.lang3.reflect.MethodUtils;

public final class MethodParameterFilter
  implements Predicate
{
  /**
   * The array is stored as passed in, so later changes by the caller affect the test.
   */
  public final Class[] parameterTypes;

  public MethodParameterFilter(Class[] parameterTypes)
  {
    this.parameterTypes = parameterTypes;
  }

  public final boolean test(Object obj)
  {
    Method method = (Method)obj;
    boolean result = MethodUtils.d(this.parameterTypes, method);
    return result;
  }
}
