package unnamed;

import java.util.function.Predicate;

import org.apache.commons.collections4.set.ListOrderedSet;

/**
 * Adapts ListOrderedSet.a to a Predicate. Each test passes the stored set and the tested object to
 * that call.
 */
public final class ListOrderedSetPredicate implements Predicate {
    public final ListOrderedSet set;

    public ListOrderedSetPredicate(ListOrderedSet listOrderedSet) {
        this.set = listOrderedSet;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ListOrderedSet.a(this.set, obj);
    }
}
