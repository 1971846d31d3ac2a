/*
 * Supplier whose mode picks the call: mode 0 passes target as an IOException to
 * BrokenInputStream.a, and any other mode passes target as an IOSupplier to IOStream.u.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.BrokenInputStream;

public final class SwitchingSupplier implements Supplier {
   public final int mode;
   public final Object target;

   public SwitchingSupplier(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object get() {
      switch(this.mode) {
      case 0:
         return BrokenInputStream.a((IOException)this.target);
      default:
         return IOStream.u((IOSupplier)this.target);
      }
   }
}
