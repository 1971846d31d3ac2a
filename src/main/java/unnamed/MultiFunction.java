/*
 * A Function whose behaviour is fixed by the selector given at construction. 0 maps an Integer
 * through ArrayUtils.c, 1 returns a map entry's key as a CharSequence, 2 returns a Locale's string
 * form, and any other value applies MaterialDynamicColors.r1 to a DynamicScheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.ArrayUtils;

public final class MultiFunction implements Function {
    public final int selector;

    public MultiFunction(int i) {
        this.selector = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return ArrayUtils.c((Integer) obj);
            case 1:
                return (CharSequence) ((Map.Entry) obj).getKey();
            case 2:
                // e.g. Locale.US becomes "en_US".
                return ((Locale) obj).toString();
            default:
                return MaterialDynamicColors.r1((DynamicScheme) obj);
        }
    }
}
