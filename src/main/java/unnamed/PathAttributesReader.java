/*
 * Wraps Files.readAttributes as an IOTriFunction over a path, an attribute class and link options,
 * plus two static helpers that always throw.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOTriFunction;

public final class PathAttributesReader implements IOTriFunction {
    public static void throwIllegalArgument(String message, Object first, Object second, Object third) {
        // The message is the prefix followed directly by the three values with no separators, so
        // ("bad: ", 1, 2, 3) gives "bad: 123".
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalState(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        return Files.readAttributes((Path) obj, (Class) obj2, (LinkOption[]) obj3);
    }
}
