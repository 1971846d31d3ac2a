/*
 * Marks each jsoup Tag passed to accept with the Block option; a non-Tag argument fails the cast.
 */
package unnamed;

import java.util.function.Consumer;

import org.jsoup.parser.Tag;
import org.jsoup.parser.TagSet;

public final class BlockTagSetter implements Consumer {
   @Override
   public final void accept(Object value) {
      Tag tag = (Tag)value;
      TagSet tagSet = TagSet.d;
      tag.set(Tag.Block);
   }
}
