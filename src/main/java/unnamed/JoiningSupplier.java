/*
 * Stores a delimiter, a prefix and a suffix, then passes all three to LangCollectors.b whenever
 * get() is called.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.stream.LangCollectors;

public final class JoiningSupplier implements Supplier {
    public final CharSequence delimiter;
    public final CharSequence prefix;
    public final CharSequence suffix;

    public JoiningSupplier(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
        this.delimiter = charSequence;
        this.prefix = charSequence2;
        this.suffix = charSequence3;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // No result is cached, so each get() makes a new call with the stored values.
        return LangCollectors.b(this.delimiter, this.prefix, this.suffix);
    }
}
