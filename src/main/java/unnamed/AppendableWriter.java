/*
 * Adapts any Appendable to jsoup's QuietAppendable so that serialization code can write without
 * handling checked exceptions. Each append forwards to accum, turns an IOException into an
 * unchecked SerializationException, and returns this so calls can be chained.
 */
package unnamed;

import java.io.IOException;

import org.jsoup.SerializationException;
import org.jsoup.internal.QuietAppendable;

public final class AppendableWriter extends QuietAppendable {
    public final Appendable accum;

    @Override // org.jsoup.internal.QuietAppendable
    public final QuietAppendable append(char[] c, int offset, int len) {
        try {
            // Appendable has no char-array overload, so the range is first copied into a String.
            // The offset and len must lie within c, or the String constructor throws.
            this.accum.append(new String(c, offset, len));
            return this;
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    public AppendableWriter(Appendable appendable) {
        this.accum = appendable;
    }

    @Override // org.jsoup.internal.QuietAppendable
    public final QuietAppendable append(char c) {
        try {
            this.accum.append(c);
            return this;
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override // org.jsoup.internal.QuietAppendable
    public final QuietAppendable append(CharSequence charSequence) {
        try {
            this.accum.append(charSequence);
            return this;
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }
}
