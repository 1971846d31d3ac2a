/*
 * Predicate over Pair values that passes each test to DefaultExceptionContext.a with the stored
 * label. The argument is cast, so any other type throws ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.exception.DefaultExceptionContext;
import org.apache.commons.lang3.tuple.Pair;

public final class ContextLabelPredicate implements Predicate {
    public final String label;

    public ContextLabelPredicate(String label) {
        this.label = label;
    }

    @Override
    public final boolean test(Object obj) {
        return DefaultExceptionContext.a(this.label, (Pair) obj);
    }
}
