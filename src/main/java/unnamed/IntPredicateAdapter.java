/*
 * Failable int predicate that returns the result of a static FailableIntPredicate helper for each
 * tested value.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class IntPredicateAdapter implements FailableIntPredicate {
    public IntPredicateAdapter() {
    }

    @Override
    public final boolean test(int value) {
        return FailableIntPredicate.e(value);
    }
}
