/*
 * Function chosen by a kind code: kinds 0 and 1 map a DynamicScheme through
 * MaterialDynamicColors.m or m0. Any other kind returns a new empty HashMap.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.HashMap;
import java.util.function.Function;

public final class DynamicSchemeFunction3 implements Function {
    public final int kind;

    public DynamicSchemeFunction3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.m((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.m0((DynamicScheme) obj);
            default:
                // The input must be a NormalizedTag or this cast throws; each call then returns a
                // separate empty map.
                NormalizedTag other = (NormalizedTag) obj;
                return new HashMap();
        }
    }
}
