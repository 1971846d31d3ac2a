/*
 * Helpers that build an exception message and throw, so none of them returns normally.
 */
package unnamed;

import org.w3c.dom.DOMException;

public final class ThrowUtils {

    public static void throwDomException(Object value, int code, String prefix) {
        // The code is cast to short, so values above 32767 wrap; 70000 becomes 4464.
        throw new DOMException((short) code, (new StringBuilder(prefix)).append(value).toString());
    }

    public static void throwIllegalArgument(Object middle, String prefix, int first, int last) {
        // The message order differs from the parameter order: prefix "Range ", first 3, middle
        // ".." and last 7 give "Range 3..7".
        String message = (new StringBuilder(prefix)).append(first).append(middle).append(last).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentFromBuffer(StringBuffer buffer) {
        String message = buffer.toString();
        throw new IllegalArgumentException(message);
    }
}
