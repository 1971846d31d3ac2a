package unnamed;

import java.util.function.Consumer;

import org.jsoup.parser.Tag;
import org.jsoup.parser.TagSet;

/**
 * Consumer that calls set(0) on each jsoup Tag it receives.
 */
public final class TagSetter implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Tag tag = (Tag)obj;
        TagSet tagSet = TagSet.d;
        tag.set(0);
    }
}
