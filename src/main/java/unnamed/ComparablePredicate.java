/*
 * A Predicate with two behaviours chosen by kind. Kind 0 passes target, value and the tested
 * object to ComparableUtils.c. Any other kind treats target as a Function and value as a String
 * and passes them with the object to ThreadUtils.b.
 */
package unnamed;

import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.ThreadUtils;
import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparablePredicate implements Predicate {
    public final int kind;
    public final Object target;
    public final Comparable value;

    public ComparablePredicate(Object obj, Comparable comparable, int i) {
        this.kind = i;
        this.target = obj;
        this.value = comparable;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ComparableUtils.c((Comparable) this.target, this.value, (Comparable) obj);
            default:
                return ThreadUtils.b((Function) this.target, (String) this.value, obj);
        }
    }
}
