/*
 * Accepts an argument only when, cast to Integer, it is in the set given at construction. The set
 * is held by reference, not copied.
 */
package unnamed;

import java.util.HashSet;
import java.util.function.Predicate;

public final class AllowedValueFilter implements Predicate {
    public final HashSet values;

    public AllowedValueFilter(HashSet hashSet) {
        this.values = hashSet;
    }

    @Override
    public final boolean test(Object obj) {
        return this.values.contains((Integer) obj);
    }
}
