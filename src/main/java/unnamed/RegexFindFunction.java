/*
 * A deferred regex search that holds a regex, an input and a start index. When invoked, it passes
 * them to the static Regex.a helper and returns the result, so the search happens only when the
 * function is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class RegexFindFunction implements Function0 {
    public final int startIndex;
    public final Regex regex;
    public final CharSequence input;

    public RegexFindFunction(Regex regex, CharSequence charSequence, int i) {
        this.regex = regex;
        this.input = charSequence;
        this.startIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Regex.a(this.regex, this.input, this.startIndex);
    }
}
