package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.lang.reflect.Method;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * One function class serving three lambdas with no captured value. Modes 0 and 1 take a
 * DynamicScheme; mode 2 takes a Class. Modes 3 to 5 serve a second lambda class: 3 and 4 apply
 * MaterialDynamicColors.D or R to a DynamicScheme, 5 streams a Method array.
 */
public final class DynamicSchemeFunction implements Function {
    /** Mode of the second lambda class's kind 0. */
    public static final int KIND2_OFFSET = 3;

    public final int mode;

    public DynamicSchemeFunction(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int mode = this.mode;
        if (mode >= KIND2_OFFSET) {
            switch (mode - KIND2_OFFSET) {
                case 0:
                    return MaterialDynamicColors.D((DynamicScheme) obj);
                case 1:
                    return MaterialDynamicColors.R((DynamicScheme) obj);
                default:
                    return Stream.of((Method[]) obj);
            }
        }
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
