/*
 * Function chosen by selector. With 0 it casts the input to DynamicScheme and returns
 * MaterialDynamicColors.N0 of it; any other value returns ObjectUtils.toString of the input, which
 * does not throw on null.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.ObjectUtils;

public final class SchemeOrStringFunction implements Function {
    public final int selector;

    public SchemeOrStringFunction(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return MaterialDynamicColors.N0((DynamicScheme) obj);
            default:
                return ObjectUtils.toString(obj);
        }
    }
}
