/*
 * A single Function type whose behaviour depends on an int kind fixed at construction. Depending
 * on the kind, it either forwards the input to one of several static helpers or returns a fresh
 * IdentityHashMap.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.IdentityHashMap;
import java.util.function.Function;

import org.apache.commons.lang3.ArrayUtils;

public final class FunctionSwitch implements Function {
    public final int kind;

    public FunctionSwitch(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object o) {
        // Kind 0 expects an Integer, and kinds 2, 3 and any other value expect a DynamicScheme.
        // Kind 1 ignores its input and returns a new empty map on every call.
        switch (this.kind) {
            case 0:
                return ArrayUtils.h((Integer) o);
            case 1:
                return new IdentityHashMap<>();
            case 2:
                return MaterialDynamicColors.f0((DynamicScheme) o);
            case 3:
                return MaterialDynamicColors.b1((DynamicScheme) o);
            default:
                return MaterialDynamicColors.Q0((DynamicScheme) o);
        }
    }
}
