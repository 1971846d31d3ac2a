/*
 * A Consumer with two behaviours chosen by kind. Kind 0 empties the ConcurrentMap it receives; any
 * other kind sets the FormSubmittable option on the jsoup Tag it receives. Passing an object of
 * the wrong type for the kind fails the cast.
 */
package unnamed;

import java.util.concurrent.ConcurrentMap;
import java.util.function.Consumer;

import org.jsoup.parser.Tag;
import org.jsoup.parser.TagSet;

public final class MapOrTagConsumer implements Consumer {
    public final int kind;

    public MapOrTagConsumer(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((ConcurrentMap) obj).clear();
                return;
            default:
                Tag tag = (Tag) obj;
                TagSet tagSet = TagSet.d;
                tag.set(Tag.FormSubmittable);
                return;
        }
    }
}
