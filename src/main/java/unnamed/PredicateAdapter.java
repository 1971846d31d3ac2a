/*
 * Predicate that delegates each test to a static androidx Predicate helper.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return Predicate.e(obj);
    }
}
