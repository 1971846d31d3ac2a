/*
 * Int predicate that forwards its argument to FailableIntPredicate.d and returns the result.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class FailableIntPredicateAdapter implements FailableIntPredicate {
    @Override
    public final boolean test(int i) {
        return FailableIntPredicate.d(i);
    }
}
