/*
 * Adapts a SimpleBloomFilter to an IntPredicate: each test passes the wrapped filter and the int
 * to a static SimpleBloomFilter helper and returns its answer.
 */
package unnamed;

import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.SimpleBloomFilter;

public final class BloomFilterIntPredicate implements IntPredicate {
    public final SimpleBloomFilter filter;

    @Override
    public final boolean test(int i) {
        return SimpleBloomFilter.c(this.filter, i);
    }

    public BloomFilterIntPredicate(SimpleBloomFilter simpleBloomFilter) {
        this.filter = simpleBloomFilter;
    }
}
