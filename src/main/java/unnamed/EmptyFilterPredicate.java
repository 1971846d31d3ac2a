/*
 * Predicate that is true exactly when the given BloomFilter reports isEmpty; any other input type
 * throws ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;

public final class EmptyFilterPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((BloomFilter) obj).isEmpty();
    }
}
