/*
 * Long predicate that delegates each test to FailableLongPredicate.b, with the wrapped predicate
 * and the value.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

/** A {@link FailableLongPredicate} adapter. */
public final class LongPredicateWrapper implements FailableLongPredicate {
    public final FailableLongPredicate predicate;

    public LongPredicateWrapper(FailableLongPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(long l) {
        return FailableLongPredicate.b(this.predicate, l);
    }
}
