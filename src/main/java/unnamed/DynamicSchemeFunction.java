package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * One function class serving three lambdas with no captured value. Modes 0 and 1 take a
 * DynamicScheme; any other mode takes a Class.
 */
public final class DynamicSchemeFunction implements Function {
    public final int mode;

    public DynamicSchemeFunction(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // String.valueOf gives "null" for a null Class instead of throwing.
                return String.valueOf((Class) obj);
            }
            return MaterialDynamicColors.Y0((DynamicScheme) obj);
        }
        return MaterialDynamicColors.e0((DynamicScheme) obj);
    }
}
