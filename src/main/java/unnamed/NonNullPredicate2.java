/*
 * Predicate that is true for any non-null argument and false for null.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullPredicate2 implements Predicate {
    public final boolean test(Object obj) {
        return Objects.nonNull(obj);
    }
}
