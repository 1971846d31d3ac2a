/*
 * Plain Predicate that forwards each test to a static Predicates method and returns its result.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.function.Predicates;

public final class PredicatesAdapter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Predicates.b(obj);
    }
}
