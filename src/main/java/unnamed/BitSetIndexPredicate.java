/*
 * Adapts a BitSet to an IntPredicate by passing the stored bits and each tested index to
 * IndexExtractor.m.
 */
package unnamed;

import java.util.BitSet;
import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.IndexExtractor;

public final class BitSetIndexPredicate implements IntPredicate {
    public final BitSet bits;

    public BitSetIndexPredicate(BitSet bitSet) {
        this.bits = bitSet;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        return IndexExtractor.m(this.bits, i);
    }
}
