/*
 * Function chosen by a kind code: kind 0 runs the input through Failable.t with a FailableFunction
 * target. Any other kind passes the target and the input, as a DynamicScheme, to
 * MaterialDynamicColors.y1.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;

public final class DispatchFunction implements Function {
    public final int kind;
    public final Object target;

    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // The target's expected type depends on kind, and a mismatch surfaces only as a
        // ClassCastException on apply.
        switch (i) {
            case 0:
                return Failable.t((FailableFunction) obj2, obj);
            default:
                return MaterialDynamicColors.y1((MaterialDynamicColors) obj2, (DynamicScheme) obj);
        }
    }
}
