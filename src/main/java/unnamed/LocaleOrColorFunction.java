/*
 * Function chosen by mode. Mode 0 passes the target string and the input string to LocaleUtils.b.
 * Every other mode passes the target, as MaterialDynamicColors, and the input, as a DynamicScheme,
 * to MaterialDynamicColors.D1. A target whose type does not match the mode fails the cast.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.LocaleUtils;

public final class LocaleOrColorFunction implements Function {
    public final int mode;
    public final Object target;

    public LocaleOrColorFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return LocaleUtils.b((String) obj2, (String) obj);
            default:
                return MaterialDynamicColors.D1((MaterialDynamicColors) obj2, (DynamicScheme) obj);
        }
    }
}
