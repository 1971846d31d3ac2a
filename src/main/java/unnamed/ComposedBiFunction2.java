/*
 * Composes two I/O-capable steps into one two-argument function by holding a two-argument step and
 * a one-argument step and delegating apply to a static IOBiFunction helper that receives both
 * steps and both arguments.
 */
package unnamed;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class ComposedBiFunction2 implements IOBiFunction {
    public final IOBiFunction before;
    public final IOFunction after;

    public ComposedBiFunction2(IOBiFunction before, IOFunction after) {
        this.before = before;
        this.after = after;
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public final Object apply(Object obj, Object obj2) {
        return IOBiFunction.e(this.before, this.after, obj, obj2);
    }
}
