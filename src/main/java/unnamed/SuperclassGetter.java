/*
 * Maps a Class to its superclass. The result is null for Object, interfaces, primitives and void.
 */
package unnamed;

import java.util.function.UnaryOperator;

public final class SuperclassGetter implements UnaryOperator {
    @Override
    public final Object apply(Object obj) {
        return ((Class) obj).getSuperclass();
    }
}
