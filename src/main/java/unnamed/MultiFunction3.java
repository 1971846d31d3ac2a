package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.HashMap;
import java.util.function.Function;

import org.apache.commons.lang3.ArrayUtils;
import org.jsoup.nodes.Element;

/**
 * Java Function that dispatches on its variant. The variants cover an Integer passed to
 * ArrayUtils.k, the text of a jsoup Element, a fresh HashMap that ignores the input, and three
 * MaterialDynamicColors calls on a DynamicScheme.
 */
public final class MultiFunction3 implements Function {
    public final int variant;

    public MultiFunction3(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.variant) {
            // Each case casts the input to its own type, so a mismatched input throws
            // ClassCastException. Variant 5 and any other value fall through to T0.
            case 0:
                return ArrayUtils.k((Integer) obj);
            case 1:
                return ((Element) obj).text();
            case 2:
                return new HashMap<>();
            case 3:
                return MaterialDynamicColors.F((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.y0((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.T0((DynamicScheme) obj);
        }
    }
}
