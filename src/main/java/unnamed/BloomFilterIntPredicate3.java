/*
 * Adapts one of two bloom filter classes to an IntPredicate. A kind of 0 treats the filter as an
 * ArrayCountingBloomFilter; any other value treats it as a SimpleBloomFilter. Each test passes the
 * filter and the int to that class's static helper.
 */
package unnamed;

import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.ArrayCountingBloomFilter;
import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.SimpleBloomFilter;

public final class BloomFilterIntPredicate3 implements IntPredicate {
    public final int kind;
    public final BloomFilter filter;

    public BloomFilterIntPredicate3(final BloomFilter filter, final int kind) {
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    public final boolean test(final int index) {
        // The cast follows kind, so a filter of the other class makes the first test call fail
        // with ClassCastException.
        switch (this.kind) {
            case 0 -> { return ArrayCountingBloomFilter.f((ArrayCountingBloomFilter) this.filter, index); }
            default -> { return SimpleBloomFilter.e((SimpleBloomFilter) this.filter, index); }
        }
    }
}
