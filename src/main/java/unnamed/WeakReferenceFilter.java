/*
 * Predicate over WeakReferences that casts each value and passes it to a static
 * CursorableLinkedList helper.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

import org.apache.commons.collections4.list.CursorableLinkedList;

public final class WeakReferenceFilter implements Predicate {
    @Override
    public final boolean test(Object value) {
        return CursorableLinkedList.a((WeakReference) value);
    }
}
