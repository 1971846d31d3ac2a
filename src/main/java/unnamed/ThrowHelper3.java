/*
 * Static helpers that always throw, each building its message by appending a value, plus two
 * method-reference adapters: apply copies a file with Files.copy, and applyAsDouble delegates to
 * FailableIntToDoubleFunction.a.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.lang3.function.FailableIntToDoubleFunction;

public final class ThrowHelper3 implements FailableIntToDoubleFunction, IOTriFunction {
    /**
     * Appends into the caller's builder, so the builder is changed before the throw: "bad size: "
     * and 7 give "bad size: 7".
     */
    public static void throwIllegalArgumentAppended(StringBuilder builder, int value) {
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalArgumentWithCause(String message, Throwable cause) {
        throw new IllegalArgumentException(message, cause);
    }

    public static void throwIllegalArgumentWithValue(int value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    /**
     * A null value appends as "null".
     */
    public static void throwNumberFormat(Object value, String message) {
        throw new NumberFormatException(new StringBuilder(message).append(value).toString());
    }

    @Override
    public final Object apply(Object p0, Object p1, Object p2) throws IOException {
        return Files.copy((Path) p0, (Path) p1, (CopyOption[]) p2);
    }

    @Override
    public final double applyAsDouble(int value) {
        return FailableIntToDoubleFunction.a(value);
    }
}
