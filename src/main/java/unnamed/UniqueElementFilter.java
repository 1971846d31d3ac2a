/*
 * A Predicate that passes each element only while it is new to the shared HashSet. It adds the
 * element, cast to a jsoup Element, and returns add's result, so a repeat gives false.
 */
package unnamed;

import java.util.HashSet;
import java.util.function.Predicate;

import org.jsoup.nodes.Element;

public final class UniqueElementFilter implements Predicate {

    public final HashSet seen;

    public UniqueElementFilter(HashSet seen) {
        this.seen = seen;
    }

    @Override
    public final boolean test(Object element) {
        return this.seen.add((Element) element);
    }
}
