/*
 * Consumer that hands each Throwable to ExceptionUtils.rethrow, so accept never returns normally.
 */
package unnamed;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.function.FailableConsumer;

public final class RethrowConsumer implements FailableConsumer {
   @Override
   public final void accept(Object throwable) {
      ExceptionUtils.rethrow((Throwable)throwable);
   }
}
