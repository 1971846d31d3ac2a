/*
 * Stateless function chosen by kind: 0 passes a String to a BrokenOutputStream static helper, 1
 * and every other kind pass a DynamicScheme to one of two MaterialDynamicColors static calls.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.io.output.BrokenOutputStream;

public final class FunctionDispatcher implements Function {
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return BrokenOutputStream.c((String) value);
            case 1:
                return MaterialDynamicColors.I1((DynamicScheme) value);
            // Every kind besides 0 and 1 falls to this branch, so an unexpected code does not fail
            // here.
            default:
                return MaterialDynamicColors.d1((DynamicScheme) value);
        }
    }
}
