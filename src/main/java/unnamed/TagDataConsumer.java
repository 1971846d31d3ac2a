/*
 * Sets the Data option on each jsoup tag it receives.
 */
package unnamed;

import java.util.function.Consumer;

import org.jsoup.parser.Tag;
import org.jsoup.parser.TagSet;

public final class TagDataConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Tag tag = (Tag) obj;
        TagSet tagSet = TagSet.d;
        tag.set(Tag.Data);
    }
}
