/*
 * Callable holding a Guava Supplier and another Callable; each call hands both to the static
 * Callables.c and returns its result.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;

import java.util.concurrent.Callable;

public final class SupplierCallable implements Callable {
   public final Supplier supplier;
   public final Callable callable;

   public SupplierCallable(Supplier supplier, Callable callable) {
      this.supplier = supplier;
      this.callable = callable;
   }

   @Override
   public final Object call() {
      return Callables.c(this.supplier, this.callable);
   }
}
