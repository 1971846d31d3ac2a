/*
 * LongPredicate that forwards every test unchanged to the wrapped predicate, giving a separate
 * object with the same results.
 */
package unnamed;

import java.util.function.LongPredicate;

public final class LongPredicateDelegate implements LongPredicate {
    public final LongPredicate delegate;

    public LongPredicateDelegate(LongPredicate longPredicate) {
        this.delegate = longPredicate;
    }

    @Override
    public final boolean test(long value) {
        return this.delegate.test(value);
    }
}
