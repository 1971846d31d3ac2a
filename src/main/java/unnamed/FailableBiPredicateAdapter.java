/*
 * Adapts a FailableBiPredicate to the standard BiPredicate interface by passing the predicate and
 * both arguments to a static Failable helper and returning its result.
 */
package unnamed;

import java.util.function.BiPredicate;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicateAdapter implements BiPredicate {
    public final FailableBiPredicate predicate;

    public FailableBiPredicateAdapter(FailableBiPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object object1, Object object2) {
        return Failable.s(this.predicate, object1, object2);
    }
}
