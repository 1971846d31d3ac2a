/*
 * Maps a DynamicScheme to a colour through MaterialDynamicColors.y for kind 0, or through d0 for
 * any other kind.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    public final int kind;

    public MaterialColorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        // The cast happens before the switch, so a non-DynamicScheme input fails for every kind.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (i) {
            case 0:
                return MaterialDynamicColors.y(dynamicScheme);
            default:
                return MaterialDynamicColors.d0(dynamicScheme);
        }
    }
}
