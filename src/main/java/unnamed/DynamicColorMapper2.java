/*
 * Function whose mode picks the call. Modes 0 and 1 pass the scheme to MaterialDynamicColors.K1 or
 * a, with target as the MaterialDynamicColors instance. Any other mode hands target as an
 * IOFunction, plus the value, to IOStream.i. target's type must match mode or the cast fails.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class DynamicColorMapper2 implements Function {
   public final int mode;
   public final Object target;

   public DynamicColorMapper2(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      switch(this.mode) {
      case 0:
         return MaterialDynamicColors.K1((MaterialDynamicColors)this.target, (DynamicScheme)value);
      case 1:
         return MaterialDynamicColors.a((MaterialDynamicColors)this.target, (DynamicScheme)value);
      default:
         return IOStream.i((IOFunction)this.target, value);
      }
   }
}
