/*
 * Maps a DynamicScheme to a dynamic color through one of two static MaterialDynamicColors methods,
 * chosen by the selector fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction7 implements Function {
    public final int selector;

    public DynamicColorFunction7(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        int selector = this.selector;
        DynamicScheme scheme = (DynamicScheme) input;

        // Selector 0 takes the first path; every other value, negatives included, falls to the
        // default branch.
        switch (selector) {
            case 0:
                return MaterialDynamicColors.Y(scheme);
            default:
                return MaterialDynamicColors.V1(scheme);
        }
    }
}
