/*
 * Predicate over boxed integers that returns CompositeFileComparator.a for each tested value.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.io.comparator.CompositeFileComparator;

public final class CompositeComparatorPredicate implements Predicate<Integer> {
    @Override
    public final boolean test(final Integer i) {
        return CompositeFileComparator.a(i);
    }
}
