package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.text.lookup.StringLookupFactory;

/**
 * Function whose mode picks one static call. Mode 0 passes a Class to ClassUtils.b, modes 1 and 2
 * pass a DynamicScheme to MaterialDynamicColors.R0 and x0, and any other mode passes a String to
 * StringLookupFactory.b.
 */
public final class MultiFunction2 implements Function {
   public final int mode;

   public MultiFunction2(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object apply(Object value) {
      switch(this.mode) {
      case 0:
         return ClassUtils.b((Class)value);
      case 1:
         return MaterialDynamicColors.R0((DynamicScheme)value);
      case 2:
         return MaterialDynamicColors.x0((DynamicScheme)value);
      default:
         return StringLookupFactory.b((String)value);
      }
   }
}
