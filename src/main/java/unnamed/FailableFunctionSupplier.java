/*
 * Defers a FailableFunction call: the function and its input are captured, and each get passes
 * both to Failable.h and returns its result.
 */
package unnamed;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableSupplier;

public final class FailableFunctionSupplier implements FailableSupplier {
    public final FailableFunction function;
    public final Object input;

    public FailableFunctionSupplier(FailableFunction function, Object input) {
        this.function = function;
        this.input = input;
    }

    @Override // org.apache.commons.lang3.function.FailableSupplier
    public final Object get() {
        return Failable.h(this.function, this.input);
    }
}
