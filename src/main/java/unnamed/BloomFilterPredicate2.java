/*
 * Adapts an IntPredicate into an untyped Predicate over Bloom filters, handing each test to a
 * static LayeredBloomFilter helper.
 */
package unnamed;

import java.util.function.IntPredicate;
import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.LayeredBloomFilter;

public final class BloomFilterPredicate2 implements Predicate {
    public final IntPredicate predicate;

    public BloomFilterPredicate2(IntPredicate intPredicate) {
        this.predicate = intPredicate;
    }

    @Override
    public final boolean test(Object apply) {
        // The argument must be a BloomFilter, or the cast throws ClassCastException.
        return LayeredBloomFilter.j(this.predicate, (BloomFilter) apply);
    }

}
