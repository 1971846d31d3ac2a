/*
 * Tag-name token whose factory lower-cases the name with jsoup's Normalizer, so "DIV" becomes
 * "div". The constructor stores the name unchanged.
 */
package unnamed;

import org.jsoup.internal.Normalizer;

public final class LowerCaseTag extends NameToken {
    public static LowerCaseTag of(String tagName) {
        return new LowerCaseTag(Normalizer.lowerCase(tagName));
    }

    public LowerCaseTag(String tagName) {
        super(tagName);
    }
}
