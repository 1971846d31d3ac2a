/*
 * Wraps a MaterialDynamicColors instance as a Function from a DynamicScheme to a result. Each
 * scheme is passed, together with the stored instance, to a static MaterialDynamicColors helper.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final MaterialDynamicColors colors;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.g1(this.colors, (DynamicScheme) obj);
    }

    public DynamicColorFunction2(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }
}
