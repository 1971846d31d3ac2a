/*
 * Function adapter that casts its input to DynamicScheme and returns the result of
 * MaterialDynamicColors.b2 for it.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction2 implements Function {
    @Override
    public final Object apply(Object o) {
        final DynamicScheme dynamicScheme = (DynamicScheme) o;
        return MaterialDynamicColors.b2(dynamicScheme);
    }
}
