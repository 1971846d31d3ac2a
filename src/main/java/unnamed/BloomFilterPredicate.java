/*
 * Predicate that casts each tested object to a BloomFilter and answers with LayeredBloomFilter.e
 * applied to the stored layered filter, the flags array and that filter.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.LayeredBloomFilter;

public final class BloomFilterPredicate implements Predicate {
    public final LayeredBloomFilter filter;
    public BloomFilterPredicate(LayeredBloomFilter filter, boolean[] flags){
        this.filter = filter;
        // The array is kept by reference, not copied, so any writes made to it stay visible to the
        // code that created this predicate.
        this.flags = flags;
    }

    @Override
    public final boolean test(Object o) {
        boolean[] flags = this.flags;
        BloomFilter bloomFilter = (BloomFilter) o;return LayeredBloomFilter.e(this.filter, flags,bloomFilter); }
    public final boolean[] flags;
}
