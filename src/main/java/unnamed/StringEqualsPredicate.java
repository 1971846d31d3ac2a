/*
 * Predicate that passes the stored string and each tested string to RuntimeEnvironment.a and
 * returns its result; input that is not a String fails with ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.RuntimeEnvironment;

public final class StringEqualsPredicate implements Predicate {
    public final String mimeTypeVerifier;

    public StringEqualsPredicate(String str) {
        this.mimeTypeVerifier = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return RuntimeEnvironment.a(this.mimeTypeVerifier, (String) obj);
    }
}
