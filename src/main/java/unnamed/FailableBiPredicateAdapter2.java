/*
 * Bi-predicate that forwards both arguments to FailableBiPredicate.a and returns that result.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicateAdapter2 implements FailableBiPredicate {
    @Override
    public final boolean test(Object first, Object second) {
        return FailableBiPredicate.a(first, second);
    }
}
