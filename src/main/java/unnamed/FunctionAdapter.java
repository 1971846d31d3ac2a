/*
 * Function with two behaviors chosen by mode. Mode 0 passes the input string and the stored
 * Throwable to BrokenOutputStream.e. Any other mode calls MaterialDynamicColors.S1 with the stored
 * MaterialDynamicColors and the input DynamicScheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.io.output.BrokenOutputStream;

public final class FunctionAdapter implements Function {
    public final int mode;
    public final Object target;

    public FunctionAdapter(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                Throwable e = (Throwable) target;
                return BrokenOutputStream.e((String) obj, e);
            default:
                return MaterialDynamicColors.S1((MaterialDynamicColors) target, (DynamicScheme) obj);
        }
    }
}
