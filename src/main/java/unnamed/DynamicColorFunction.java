package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Adapts the captured MaterialDynamicColors to a Function of DynamicScheme; each apply passes both
 * to MaterialDynamicColors.Q.
 */
public final class DynamicColorFunction implements Function {
    public final MaterialDynamicColors colors;

    public DynamicColorFunction(MaterialDynamicColors colors) {
        this.colors = colors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.Q(this.colors, (DynamicScheme) obj);
    }
}
