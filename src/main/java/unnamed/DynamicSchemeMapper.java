/*
 * Function that passes the stored colors instance and the input scheme to MaterialDynamicColors.Z0
 * and returns the result; an input that is not a DynamicScheme throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    public final MaterialDynamicColors colors;

    public DynamicSchemeMapper(MaterialDynamicColors colors) {
        this.colors = colors;
    }

    @Override
    public final Object apply(Object input) {
        return MaterialDynamicColors.Z0(this.colors, (DynamicScheme) input);
    }
}
