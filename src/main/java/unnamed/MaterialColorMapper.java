/*
 * One Function class whose behavior is fixed by type at construction. Type 0 passes an Integer to
 * ArrayUtils.r; types 1 and 2 pass a DynamicScheme to two MaterialDynamicColors methods; any other
 * type returns a map.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.HashMap;
import java.util.function.Function;

import org.apache.commons.lang3.ArrayUtils;
import org.jsoup.parser.TagSet;

public final class MaterialColorMapper implements Function {
    public final int type;

    public MaterialColorMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return ArrayUtils.r((Integer) obj);
            case 1:
                return MaterialDynamicColors.s0((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.X0((DynamicScheme) obj);
            // Covers every type outside 0 to 2. The result does not depend on the input and is a
            // new empty HashMap on each call.
            default:
                String str = (String) obj;
                TagSet tagSet = TagSet.d;
                return new HashMap();
        }
    }
}
