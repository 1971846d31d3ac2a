/*
 * Adapts a static IntentSanitizer.Builder helper to a Predicate, casting each value to String.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerFilter implements Predicate {
    @Override
    public final boolean test(Object value) {
        return IntentSanitizer.Builder.p((String) value);
    }
}
