/*
 * Function whose behaviour depends on a kind code fixed at construction. Kind 0 passes the target
 * and the input, as a DynamicScheme, to MaterialDynamicColors.w. Every other kind passes them to
 * Memoizer.b.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;

public final class ComputeFunction implements Function {
    public final int kind;
    public final Object target;

    public ComputeFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Any kind other than 0 takes the default branch, where the target must be a Computable; a
        // mismatched target fails with ClassCastException at call time.
        switch (i) {
            case 0:
                return MaterialDynamicColors.w((MaterialDynamicColors) obj2, (DynamicScheme) obj);
            default:
                return Memoizer.b((Computable) obj2, obj);
        }
    }
}
