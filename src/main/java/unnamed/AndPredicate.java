/*
 * Combines two failable predicates into one, handing both plus the tested value to the static
 * helper FailablePredicate.a on each test.
 */
package unnamed;

import org.apache.commons.lang3.function.FailablePredicate;

public final class AndPredicate implements FailablePredicate {
   public final FailablePredicate first;
   public final FailablePredicate second;

   public AndPredicate(FailablePredicate first, FailablePredicate second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean test(Object value) {
      return FailablePredicate.a(this.first, this.second, value);
   }
}
