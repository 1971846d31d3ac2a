package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Adapts the captured MaterialDynamicColors to a Function of DynamicScheme; each apply passes both
 * to MaterialDynamicColors.Q. Built with a kind instead, kind 0 maps a DynamicScheme through
 * MaterialDynamicColors.A0 and any other kind expects a Thread and returns its name.
 */
public final class DynamicColorFunction implements Function {
    public final MaterialDynamicColors colors;
    public final int kind;

    public DynamicColorFunction(MaterialDynamicColors colors) {
        this.colors = colors;
        this.kind = -1;
    }

    public DynamicColorFunction(int kind) {
        this.colors = null;
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        if (kind < 0) {
            return MaterialDynamicColors.Q(this.colors, (DynamicScheme) obj);
        }
        switch (kind) {
            case 0:
                return MaterialDynamicColors.A0((DynamicScheme) obj);
            default:
                return ((Thread) obj).getName();
        }
    }
}
