/*
 * Consumer that sets the Tag.Data option on each jsoup Tag it receives.
 */
package unnamed;

import java.util.function.Consumer;

import org.jsoup.parser.Tag;
import org.jsoup.parser.TagSet;

public final class TagDataSetter implements Consumer {
    @Override
    public final void accept(Object value) {
        Tag tag = (Tag) value;
        TagSet tagSet = TagSet.d;
        tag.set(Tag.Data);
    }
}
