/*
 * BiConsumer that appends its second argument to its first, which must be a List.
 */
package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

public final class ListAccumulator implements BiConsumer {
    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        ((List) obj).add(obj2);
    }
}
