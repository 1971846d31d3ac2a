/*
 * Holds two failable predicates fixed at construction. test passes both, together with the tested
 * object, to a static helper on FailablePredicate and returns its answer.
 */
package unnamed;

import org.apache.commons.lang3.function.FailablePredicate;

public final class AndPredicate2 implements FailablePredicate {
    public final FailablePredicate thisPredicate;
    public final FailablePredicate other;

    public AndPredicate2(FailablePredicate thisPredicate, FailablePredicate other) {
        this.thisPredicate = thisPredicate;
        this.other = other;
    }

    @Override
    public final boolean test(Object obj) {
        return FailablePredicate.c(this.thisPredicate, this.other, obj);
    }
}
