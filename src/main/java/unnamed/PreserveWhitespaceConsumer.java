/*
 * Consumer that sets the PreserveWhitespace option on each jsoup Tag it receives.
 */
package unnamed;

import java.util.function.Consumer;

import org.jsoup.parser.Tag;
import org.jsoup.parser.TagSet;

public final class PreserveWhitespaceConsumer
  implements Consumer
{
  public final void accept(Object obj)
  {
    Tag tag = (Tag)obj;
    TagSet tagSet = TagSet.d;
    tag.set(Tag.PreserveWhitespace);
  }
}
