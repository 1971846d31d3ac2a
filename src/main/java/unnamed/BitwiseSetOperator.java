/*
 * Exposes SetOperations.c as a LongBinaryOperator so it can be passed wherever a function
 * combining two longs is expected.
 */
package unnamed;

import java.util.function.LongBinaryOperator;

import org.apache.commons.collections4.bloomfilter.SetOperations;

public final class BitwiseSetOperator implements LongBinaryOperator {
    @Override
    public final long applyAsLong(long left, long right) {
        return SetOperations.c(left, right);
    }
}
