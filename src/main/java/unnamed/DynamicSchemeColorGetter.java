/*
 * A Function that passes a DynamicScheme to one of two static MaterialDynamicColors accessors,
 * chosen by kind.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeColorGetter implements Function {
    public final int kind;

    public DynamicSchemeColorGetter(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // kind 0 calls w1; any other value calls u0.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.w1((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.u0((DynamicScheme) obj);
        }
    }
}
