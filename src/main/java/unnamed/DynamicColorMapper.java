/*
 * java.util.function.Function whose kind selects the mapping. It maps a reflected field to its
 * name, maps a dynamic scheme to one of two Material dynamic colors, or, for any other kind,
 * returns a new empty HashSet.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    public final int kind;

    public DynamicColorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The input must be a Field. The result is its simple name, without the declaring
                // class.
                return ((Field) obj).getName();
            case 1:
                return MaterialDynamicColors.k((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.C1((DynamicScheme) obj);
            default:
                LowerCaseTag tag = (LowerCaseTag) obj;
                return new HashSet();
        }
    }
}
