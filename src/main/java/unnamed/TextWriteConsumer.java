/*
 * IO consumer holding a piece of text; each accepted object is cast to a Writer and passed with
 * the text to FilterCollectionWriter.o.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.Writer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class TextWriteConsumer implements IOConsumer {
    @NonNull
    public final CharSequence text;

    @Override
    public final void accept(@NonNull Object o) {
        FilterCollectionWriter.o(text, (Writer) o);
    }

    public TextWriteConsumer(@NonNull CharSequence text) {
        this.text = text;
    }
}
