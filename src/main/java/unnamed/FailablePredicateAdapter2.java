/*
 * Adapts an Apache Commons Lang FailableBiPredicate to a plain BiPredicate, so it can be used
 * where java.util.function types are required.
 */
package unnamed;

import java.util.function.BiPredicate;

import org.apache.commons.lang3.Functions;

public final class FailablePredicateAdapter2 implements BiPredicate {
    public final Functions.FailableBiPredicate predicate;

    public FailablePredicateAdapter2(Functions.FailableBiPredicate failableBiPredicate) {
        this.predicate = failableBiPredicate;
    }

    @Override
    public final boolean test(Object obj, Object obj2) {
        // Passes the wrapped predicate and both arguments to a static Functions method and returns
        // its result.
        return Functions.o(this.predicate, obj, obj2);
    }
}
