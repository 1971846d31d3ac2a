/*
 * One Function class serving three roles chosen by the operation code. Codes 0 and 1 call two
 * static MaterialDynamicColors helpers with the stored receiver and a DynamicScheme argument. Any
 * other code applies a static Functions helper to the stored failable function and the argument.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

import org.apache.commons.lang3.Functions;

public final class DynamicColorFunction3 implements Function {
    public final int operation;
    public final Object receiver;

    public DynamicColorFunction3(Object obj, int i) {
        this.operation = i;
        this.receiver = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // The receiver's type must match the code, because each branch casts it; a mismatch throws
        // ClassCastException.
        switch (this.operation) {
            case 0:
                return MaterialDynamicColors.I0((MaterialDynamicColors) this.receiver, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.u1((MaterialDynamicColors) this.receiver, (DynamicScheme) obj);
            default:
                return Functions.e((Functions.FailableFunction) this.receiver, obj);
        }
    }
}
