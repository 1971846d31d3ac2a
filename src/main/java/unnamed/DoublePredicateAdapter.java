/*
 * Stateless double predicate that returns whatever FailableDoublePredicate.c returns for the
 * value.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicateAdapter implements FailableDoublePredicate {
    @Override
    public final boolean test(double d) {
        return FailableDoublePredicate.c(d);
    }
}
