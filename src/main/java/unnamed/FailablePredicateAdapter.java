/*
 * Predicate that wraps another FailablePredicate. test hands the wrapped predicate and the tested
 * object to FailablePredicate.e and returns its answer.
 */
package unnamed;

import org.apache.commons.lang3.function.FailablePredicate;

public final class FailablePredicateAdapter implements FailablePredicate {
    public final FailablePredicate predicate;

    public FailablePredicateAdapter(FailablePredicate failablePredicate) {
        this.predicate = failablePredicate;
    }

    @Override // org.apache.commons.lang3.function.FailablePredicate
    public final boolean test(Object obj) {
        return FailablePredicate.e(this.predicate, obj);
    }
}
