/*
 * Holds two failable functions and passes each input, together with both functions, to a static
 * helper on FailableFunction, which decides how they are combined.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableFunction;

public final class ComposedFailableFunction implements FailableFunction {
    public final FailableFunction first;
    public final FailableFunction second;

    public ComposedFailableFunction(FailableFunction failableFunction, FailableFunction failableFunction2) {
        this.first = failableFunction;
        this.second = failableFunction2;
    }

    @Override // org.apache.commons.lang3.function.FailableFunction
    public final Object apply(Object obj) {
        return FailableFunction.d(obj, this.first, this.second);
    }
}
