/*
 * Function chosen by kind: 0 and 1 pass a DynamicScheme to one of two MaterialDynamicColors static
 * calls, while any other kind casts the input to NormalizedTag and returns a new empty HashMap.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.HashMap;
import java.util.function.Function;

public final class SchemeMapper implements Function {
    public final int kind;

    public SchemeMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.q((DynamicScheme) value);
            case 1:
                return MaterialDynamicColors.b((DynamicScheme) value);
            default:
                // The tag is not read further, but a value of another type still throws
                // ClassCastException here, while null passes.
                NormalizedTag tag = (NormalizedTag) value;
                return new HashMap<>();
        }
    }
}
