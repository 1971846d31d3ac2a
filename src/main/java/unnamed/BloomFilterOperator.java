/*
 * Wraps a static SetOperations helper as a LongBinaryOperator, passing both long operands through
 * unchanged.
 */
package unnamed;

import java.util.function.LongBinaryOperator;

import org.apache.commons.collections4.bloomfilter.SetOperations;

public final class BloomFilterOperator implements LongBinaryOperator {
    @Override
    public final long applyAsLong(long left, long right) {
        return SetOperations.f(left, right);
    }
}
