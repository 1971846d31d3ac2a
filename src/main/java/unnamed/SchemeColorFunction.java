/*
 * Maps a DynamicScheme through one of three MaterialDynamicColors static methods chosen by
 * selector: 0 uses e2, 1 uses f2, and any other value uses w0.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorFunction implements Function {
    public final int selector;

    public SchemeColorFunction(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int selector = this.selector;
        // The cast happens before the switch, so a non-DynamicScheme input fails whichever
        // selector is set.
        DynamicScheme scheme = (DynamicScheme) obj;
        switch (selector) {
            case 0:
                return MaterialDynamicColors.e2(scheme);
            case 1:
                return MaterialDynamicColors.f2(scheme);
            default:
                return MaterialDynamicColors.w0(scheme);
        }
    }
}
