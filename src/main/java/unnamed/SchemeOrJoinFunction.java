/*
 * One Function class for two jobs, chosen by the constructor's type: 0 passes a DynamicScheme to
 * MaterialDynamicColors.n1, and any other value completes a jsoup StringJoiner and returns the
 * result.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.jsoup.internal.StringUtil;

public final class SchemeOrJoinFunction implements Function {
    public final int type;

    public SchemeOrJoinFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            default:
                return ((StringUtil.StringJoiner) obj).complete();
        }
    }
}
