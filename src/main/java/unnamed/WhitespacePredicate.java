/*
 * Predicate on boxed code points that is true when Character.isWhitespace says the value is
 * whitespace. Input that is not an Integer throws ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

public final class WhitespacePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Character.isWhitespace(((Integer) obj).intValue());
    }
}
