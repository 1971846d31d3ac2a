/*
 * Supplier that captures an int and, on each get, returns the result of MethodUtils.b called with
 * it.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.reflect.MethodUtils;

public final class MethodSupplier implements Supplier {
   public final int argument;

   public MethodSupplier(int argument) {
      this.argument = argument;
   }

   @Override
   public final Object get() {
      return MethodUtils.b(this.argument);
   }
}
