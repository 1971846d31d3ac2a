/*
 * Predicate that casts each value to String and returns the result of IntentSanitizer.Builder.f
 * for it.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ValidStringPredicate implements Predicate {
   @Override
   public final boolean test(Object value) {
      return IntentSanitizer.Builder.f((String)value);
   }
}
