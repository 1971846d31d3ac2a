/*
 * Named element whose name is lower-cased by of, e.g. "DIV" becomes "div"; the constructor keeps
 * the string as given.
 */
package unnamed;

import org.jsoup.internal.Normalizer;

public final class NormalizedTag extends NamedElement {
    public static NormalizedTag of(String name) {
        return new NormalizedTag(Normalizer.lowerCase(name));
    }

    public NormalizedTag(String str) {
        super(str);
    }
}
