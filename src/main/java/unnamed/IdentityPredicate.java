/*
 * Failable predicate that returns whatever a static FailablePredicate helper gives for the tested
 * value.
 */
package unnamed;

import org.apache.commons.lang3.function.FailablePredicate;

public final class IdentityPredicate implements FailablePredicate {
   public IdentityPredicate() {
   }

   @Override
   public final boolean test(Object value) {
      return FailablePredicate.b(value);
   }
}
