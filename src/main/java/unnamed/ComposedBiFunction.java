/*
 * Holds a bi-function and a follow-up function, and hands both with the two arguments to the
 * static FailableBiFunction.b each time apply runs.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class ComposedBiFunction implements FailableBiFunction {
   public final FailableBiFunction function;
   public final FailableFunction after;

   public ComposedBiFunction(FailableBiFunction function, FailableFunction after) {
      this.function = function;
      this.after = after;
   }

   @Override
   public final Object apply(Object first, Object second) {
      return FailableBiFunction.b(this.function, this.after, first, second);
   }
}
