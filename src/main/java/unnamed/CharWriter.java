/*
 * Wraps one fixed character as an IO consumer that, given a Writer, passes that character and the
 * writer to FilterCollectionWriter.t.
 */
package unnamed;

import java.io.Writer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class CharWriter implements IOConsumer {
    public final char character;

    public CharWriter(char c) {
        this.character = c;
    }

    public final void accept(Object obj) {
        FilterCollectionWriter.t(this.character, (Writer) obj);
    }
}
