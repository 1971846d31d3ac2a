/*
 * A Function whose behaviour is fixed by kind at construction. Kind 0 ignores its input and
 * returns a new empty ArrayList; any other kind casts the input to DynamicScheme and returns
 * MaterialDynamicColors.O0 of it.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.ArrayList;
import java.util.function.Function;

public final class SchemeMapper2 implements Function {
    public final int kind;

    public SchemeMapper2(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0:
                return new ArrayList();
            default:
                // An input that is not a DynamicScheme throws ClassCastException here.
                return MaterialDynamicColors.O0((DynamicScheme) object);
        }
    }
}
