/*
 * Static helpers that build an exception and throw it; none of them returns normally.
 */
package unnamed;

import java.io.IOException;

public final class ExceptionHelpersKt {
    public static final void throwIllegalArgument(Object obj, String str) {
        // The message is str, then obj, then a period: ("Invalid size: ", 5) gives "Invalid size:
        // 5.".
        throw new IllegalArgumentException(str + obj + '.');
    }

    // Throws the checked IOException without declaring it
    public static final void throwIoException(String message) {
        throw sneakyThrow(new IOException(message));
    }

    public static final void throwIllegalArgumentPair(String message, Object o1, Object o2) {
        throw new IllegalArgumentException(message + o1 + " and " + o2);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
