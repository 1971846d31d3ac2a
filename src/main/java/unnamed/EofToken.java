/*
 * End-of-input parser token: it is typed EOF, prints as an empty string, and reset sets both
 * startPos and endPos to -1.
 */
package unnamed;

import org.jsoup.parser.Token$TokenType;

public final class EofToken extends ParserToken {
    public EofToken() {
        super(Token$TokenType.EOF);
    }

    @Override // unnamed.ParserToken
    public final void reset() {
        this.startPos = -1;
        this.endPos = -1;
    }

    @Override
    public final String toString() {
        return "";
    }
}
