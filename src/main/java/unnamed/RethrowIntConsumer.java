/*
 * Int consumer that forwards each value to the static FailableIntConsumer.a.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class RethrowIntConsumer implements FailableIntConsumer {
   @Override
   public final void accept(int value) {
      FailableIntConsumer.a(value);
   }
}
