/*
 * Function adapter that casts its argument to DynamicScheme and returns MaterialDynamicColors.G0
 * for it; other argument types throw ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorFunction2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.G0((DynamicScheme) obj);
    }
}
