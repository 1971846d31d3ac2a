/*
 * Adapts IntentSanitizer.Builder.j to the androidx Predicate interface, casting each tested object
 * to ComponentName.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {
    @Override
    public final boolean test(Object other) {
        return IntentSanitizer.Builder.j((ComponentName) other);
    }
}
