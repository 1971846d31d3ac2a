/*
 * BiConsumer that adds a CharSequence value to a jsoup StringUtil.StringJoiner.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.jsoup.internal.StringUtil;

public final class StringJoinerAdder implements BiConsumer {
    @Override
    public final void accept(Object joiner, Object value) {
        ((StringUtil.StringJoiner) joiner).add((CharSequence) value);
    }
}
