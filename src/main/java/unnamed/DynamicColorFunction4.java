/*
 * Function from a DynamicScheme to the result of one of two MaterialDynamicColors static calls,
 * chosen by the kind fixed at construction and given the stored colors instance.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction4 implements Function {
    public final int kind;
    public final MaterialDynamicColors colors;

    public DynamicColorFunction4(MaterialDynamicColors colors, int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object apply(Object value) {
        MaterialDynamicColors colors = this.colors;
        int kind = this.kind;
        // A non-DynamicScheme input throws ClassCastException before the branch is chosen.
        DynamicScheme scheme = (DynamicScheme) value;
        switch (kind) {
            case 0:
                return MaterialDynamicColors.C0(colors, scheme);
            // Any kind other than 0 takes this branch.
            default:
                return MaterialDynamicColors.f(colors, scheme);
        }
    }
}
