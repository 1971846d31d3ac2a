/*
 * Exposes SetOperations.e as a LongBinaryOperator, so two long words can be combined wherever such
 * an operator is expected.
 */
package unnamed;

import java.util.function.LongBinaryOperator;

import org.apache.commons.collections4.bloomfilter.SetOperations;

public final class BloomFilterUnion implements LongBinaryOperator {
    @Override // java.util.function.LongBinaryOperator
    public final long applyAsLong(long j, long j2) {
        return SetOperations.e(j, j2);
    }
}
