/*
 * A Function that turns a DynamicScheme into a value from a held MaterialDynamicColors instance,
 * with kind choosing which of two accessors is called.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorGetter implements Function {
    public final int kind;
    public final MaterialDynamicColors colors;

    public DynamicColorGetter(MaterialDynamicColors materialDynamicColors, int i) {
        this.kind = i;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // kind 0 calls C; every other value, negatives included, falls through to t.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.C(this.colors, (DynamicScheme) obj);
            default:
                return MaterialDynamicColors.t(this.colors, (DynamicScheme) obj);
        }
    }
}
