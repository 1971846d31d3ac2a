/*
 * A BiConsumer that appends its second argument to its first, which must be a StringBuilder.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class BuilderAppender implements BiConsumer {
    @Override
    public final void accept(Object obj, Object obj2) {
        ((StringBuilder) obj).append(obj2);
    }
}
