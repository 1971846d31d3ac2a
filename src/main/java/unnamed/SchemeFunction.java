/*
 * Function whose mode picks the call. Modes 0 and 1 pass a DynamicScheme to
 * MaterialDynamicColors.T or k0, and any other mode wraps a Future with UncheckedFuture.on. A
 * value of the wrong type for the mode fails the cast.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.concurrent.Future;
import java.util.function.Function;

import org.apache.commons.lang3.concurrent.UncheckedFuture;

public final class SchemeFunction implements Function {
   public final int mode;

   public SchemeFunction(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object apply(Object value) {
      switch(this.mode) {
      case 0:
         return MaterialDynamicColors.T((DynamicScheme)value);
      case 1:
         return MaterialDynamicColors.k0((DynamicScheme)value);
      default:
         return UncheckedFuture.on((Future)value);
      }
   }
}
