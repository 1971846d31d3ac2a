/*
 * Predicate holding a language tag; test casts its argument to Locale, so other types throw
 * ClassCastException, and returns LocaleUtils.a for the tag and that locale.
 */
package unnamed;

import java.util.Locale;
import java.util.function.Predicate;

import org.apache.commons.lang3.LocaleUtils;

public final class LocaleMatchPredicate implements Predicate {
    public final String languageTag;
    public LocaleMatchPredicate(String languageTag){
        this.languageTag = languageTag;
    }

    @Override
    public final boolean test(Object obj) {
        return LocaleUtils.a(languageTag, (Locale) obj);
    }
}
