/*
 * Function whose behaviour is picked by caseIndex, fixed at construction. Index 0 turns a
 * StringBuilder into its String. Index 1 passes a DynamicScheme to MaterialDynamicColors.v, and
 * every other index passes it to d2.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction5 implements Function {
    public final int caseIndex;

    public DynamicColorFunction5(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument is cast separately in each case, so its type must match the index or a
        // ClassCastException follows.
        switch (this.caseIndex) {
            case 0:
                return ((StringBuilder) obj).toString();
            case 1:
                return MaterialDynamicColors.v((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.d2((DynamicScheme) obj);
        }
    }
}
