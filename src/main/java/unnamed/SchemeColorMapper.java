/*
 * Function whose behavior is picked by mode. Mode 0 maps a map entry to its String key. Mode 1
 * maps a DynamicScheme through MaterialDynamicColors.H, and any other mode through A1.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.Map;
import java.util.function.Function;

public final class SchemeColorMapper implements Function {
    public final int mode;

    public SchemeColorMapper(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The input type must match the mode; a mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                return (String) ((Map.Entry) obj).getKey();
            case 1:
                return MaterialDynamicColors.H((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.A1((DynamicScheme) obj);
        }
    }
}
