/*
 * Holds two FailableDoubleUnaryOperator instances. Each applyAsDouble passes both operators and
 * the input to the interface's static FailableDoubleUnaryOperator.c and returns its result,
 * letting any Throwable propagate to the caller.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class ComposedDoubleOperator implements FailableDoubleUnaryOperator {
    public final FailableDoubleUnaryOperator before;
    public final FailableDoubleUnaryOperator after;

    public ComposedDoubleOperator(FailableDoubleUnaryOperator before, FailableDoubleUnaryOperator after) {
        this.before = before;
        this.after = after;
    }

    @Override // org.apache.commons.lang3.function.FailableDoubleUnaryOperator
    public final double applyAsDouble(double d) throws Throwable {
        return FailableDoubleUnaryOperator.c(this.before, this.after, d);
    }
}
