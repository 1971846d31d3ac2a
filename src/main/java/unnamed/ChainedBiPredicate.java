/*
 * Holds two failable two-argument predicates; each test hands both predicates and the pair of
 * arguments to a static FailableBiPredicate helper and returns its result.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class ChainedBiPredicate implements FailableBiPredicate {
    public final FailableBiPredicate first;
    public final FailableBiPredicate second;

    public ChainedBiPredicate(FailableBiPredicate first, FailableBiPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(Object object, Object object2) {
        return FailableBiPredicate.e(this.first, this.second, object, object2);
    }
}
