/*
 * Adapts an ArrayCountingBloomFilter into an IntPredicate by passing the filter and each tested
 * int to ArrayCountingBloomFilter.e and returning its answer.
 */
package unnamed;

import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.ArrayCountingBloomFilter;

public final class BloomFilterIntPredicate2 implements IntPredicate {
    public final ArrayCountingBloomFilter filter;

    public BloomFilterIntPredicate2(ArrayCountingBloomFilter filter) {
        this.filter = filter;
    }

    @Override
    public final boolean test(int i) {
        return ArrayCountingBloomFilter.e(filter, i);
    }
}
