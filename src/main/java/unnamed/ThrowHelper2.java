/*
 * Static helpers that each throw unconditionally: IndexOutOfBoundsException,
 * ConcurrentModificationException, or IllegalArgumentException with both length arguments in the
 * message.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class ThrowHelper2 {

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwLengthTooLarge(int n, int n2) {
        throw new IllegalArgumentException("Length too large: " + n + n2);

    }
}
