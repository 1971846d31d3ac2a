/*
 * Small helpers for functional interfaces and exceptions. apply reports whether a path is hidden
 * and returns the boolean boxed. applyAsInt forwards to FailableLongToIntFunction.a. The static
 * methods throw IllegalArgumentException, a GeneralSecurityException rethrown undeclared, or
 * NoSuchElementException, built from the given message.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.lang3.function.FailableLongToIntFunction;

public final class ThrowingFunctions implements FailableLongToIntFunction, IOFunction {
    @Override
    public final Object apply(final Object path) throws IOException {
        // Files.isHidden can throw IOException, which IOFunction allows apply to declare.
        return Files.isHidden((Path) path);
    }

    @Override
    public final int applyAsInt(long value) {
        return FailableLongToIntFunction.a(value);
    }

    /**
     * The value is appended to whatever the builder already holds; for example, "bad size: " plus
     * 5 gives the message "bad size: 5".
     */
    public static void throwIllegalArgument(final StringBuilder sb, final Object value) {
        sb.append(value);
        final String message = sb.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwGeneralSecurity(final String message) {
        // GeneralSecurityException is a checked exception; sneakyThrow lets it escape without a
        // throws clause.
        throw sneakyThrow(new GeneralSecurityException(message));
    }

    public static void throwNoSuchElement(final String message) {
        throw new NoSuchElementException(message);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
