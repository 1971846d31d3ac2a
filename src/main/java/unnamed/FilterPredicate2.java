/*
 * Predicate whose behavior is fixed by the mode given at construction. Mode 0 casts the target to
 * an ArrayList and calls BloomFilterExtractor.c with it and the tested BloomFilter. Any other mode
 * lets the target, as a ThreadGroupPredicate, test the given ThreadGroup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.BloomFilterExtractor;
import org.apache.commons.lang3.ThreadUtils;

public final class FilterPredicate2 implements Predicate {
    public final int mode;
    public final Object target;

    public FilterPredicate2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                return BloomFilterExtractor.c((ArrayList) target, (BloomFilter) obj);
            default:
                return ((ThreadUtils.ThreadGroupPredicate) target).test((ThreadGroup) obj);
        }
    }
}
