/*
 * Function that routes its argument by caseIndex. Index 0 goes to ArrayUtils.f. Indexes 1 to 3
 * pass a DynamicScheme to MaterialDynamicColors.c0, r0 and v1. Any other index casts the argument
 * to Integer for MethodUtils.i.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class FunctionDispatcher2 implements Function {
    public final int caseIndex;

    public FunctionDispatcher2(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ArrayUtils.f(obj);
            case 1:
                return MaterialDynamicColors.c0((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.r0((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.v1((DynamicScheme) obj);
            // Negative and out-of-range indexes also land here, so a non-Integer argument with
            // such an index throws ClassCastException.
            default:
                return MethodUtils.i((Integer) obj);
        }
    }
}
