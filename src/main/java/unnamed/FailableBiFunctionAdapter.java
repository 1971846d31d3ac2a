/*
 * Adapts a commons-lang FailableBiFunction to the standard BiFunction interface, so it can be
 * passed where a plain BiFunction is expected. Each apply passes the wrapped function and both
 * arguments to Functions.p.
 */
package unnamed;

import java.util.function.BiFunction;

import org.apache.commons.lang3.Functions;

public final class FailableBiFunctionAdapter implements BiFunction {
    public final Functions.FailableBiFunction function;

    public FailableBiFunctionAdapter(Functions.FailableBiFunction failableBiFunction) {
        this.function = failableBiFunction;
    }

    @Override public final Object apply(Object obj, Object obj2) {
        return Functions.p(this.function, obj, obj2);
    }
}
