/*
 * An Appendable that indents every line written to its delegate by two spaces. All three append
 * methods end up in append(char), which keeps track in atLineStart of whether the next character
 * starts a line.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override // java.lang.Appendable
    public final Appendable append(char c) throws IOException {
        // The indent is written only when a line's first character arrives, so a trailing newline
        // leaves no dangling indent. For example, "a\nb" reaches the delegate as "  a\n  b".
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        this.atLineStart = c == '\n';
        this.delegate.append(c);
        return this;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence, int i, int i2) throws IOException {
        // A null sequence is treated as empty, so nothing is written and atLineStart is unchanged.
        if (charSequence == null) {
            charSequence = "";
        }
        // Each char of the range goes through append(char), so every line in it gets its indent.
        for (int i3 = i; i3 < i2; i3++) {
            append(charSequence.charAt(i3));
        }
        return this;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        append(charSequence, 0, charSequence.length());
        return this;
    }
}
