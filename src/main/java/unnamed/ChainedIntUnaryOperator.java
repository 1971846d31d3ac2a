/*
 * Combines two failable int operators into one; applyAsInt hands the first operator, the second
 * operator and the value, in that order, to FailableIntUnaryOperator.c and returns that int.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class ChainedIntUnaryOperator implements FailableIntUnaryOperator {
    public final FailableIntUnaryOperator first;
    public final FailableIntUnaryOperator second;

    public ChainedIntUnaryOperator(FailableIntUnaryOperator first, FailableIntUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int applyAsInt(int value) {
        return FailableIntUnaryOperator.c(this.first, this.second, value);
    }
}
