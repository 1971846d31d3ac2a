/*
 * Function whose selector picks the mapping. Selector 0 returns the value of a Pair, 1 applies
 * MaterialDynamicColors.a2 to a DynamicScheme, and any other selector applies
 * MaterialDynamicColors.d to it.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public final class DynamicColorFunction6 implements Function {
    public final int selector;

    public DynamicColorFunction6(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object object) {
        switch (selector) {
            case 0:
                return ((Pair) object).getValue();
            case 1:
                return MaterialDynamicColors.a2((DynamicScheme) object);
            default:
                return MaterialDynamicColors.d((DynamicScheme) object);
        }
    }
}
