/*
 * Wraps one failable two-argument predicate. test hands it and both arguments to a static helper
 * on FailableBiPredicate and returns the helper's result.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class BiPredicateAdapter implements FailableBiPredicate {
    public final FailableBiPredicate predicate;

    public BiPredicateAdapter(FailableBiPredicate failableBiPredicate) {
        this.predicate = failableBiPredicate;
    }

    @Override
    public final boolean test(Object obj, Object obj2) {
        return FailableBiPredicate.c(this.predicate, obj, obj2);
    }
}
