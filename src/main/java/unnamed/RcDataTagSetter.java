/*
 * A Consumer that casts its argument to a jsoup Tag and sets Tag.RcData on it.
 */
package unnamed;

import java.util.function.Consumer;

import org.jsoup.parser.Tag;
import org.jsoup.parser.TagSet;

public final class RcDataTagSetter implements Consumer {
    @Override
    public final void accept(Object obj) {
    Tag tag = (Tag) obj;
    TagSet tagSet = TagSet.d;
    tag.set(Tag.RcData);
}
}
