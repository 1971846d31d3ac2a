/*
 * An androidx Predicate that hands each tested value to a static IntentSanitizer.Builder method
 * and returns its result.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentActionFilter implements Predicate {

    @Override
    public final boolean test(Object value) {
        return IntentSanitizer.Builder.o(value);
    }
}
