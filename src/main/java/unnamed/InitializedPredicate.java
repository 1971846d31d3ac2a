/*
 * Predicate that casts its argument to BackgroundInitializer and returns that initializer's
 * isInitialized result.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;

public final class InitializedPredicate
  implements Predicate
{
  public final boolean test(Object obj)
  {
    boolean result = ((BackgroundInitializer)obj).isInitialized();
    return result;
  }
}
