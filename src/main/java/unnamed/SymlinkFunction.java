/*
 * IOTriFunction whose apply creates a symbolic link at the first path pointing to the second, with
 * the given file attributes, and returns the link path. IO failures propagate to the caller. The
 * static helpers only build and throw exceptions, so none of them returns normally.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

import kotlin.KotlinNothingValueException;

import org.apache.commons.io.function.IOTriFunction;

public final class SymlinkFunction implements IOTriFunction {
    public static void throwNothingValue() {
        throw new KotlinNothingValueException();
    }

    public static void throwNullSubfield(int index, Object source) {
        throw new IllegalStateException(("Source subfield " + index + " is present but null: " + source.toString()));
    }

    /**
     * The builder already holds the caller's text. For example, "size" with a minimum of 1 becomes
     * "size is less than minimum 1."
     */
    public static void throwLessThanMinimum(StringBuilder builder, Object minimum) {
        builder.append(" is less than minimum ");
        builder.append(minimum);
        builder.append('.');
        throw new IllegalArgumentException(builder.toString());
    }

    @Override
    public Object apply(Object link, Object target, Object attributes) throws IOException {
        return Files.createSymbolicLink((Path) link, (Path) target, (FileAttribute[]) attributes);
    }
}
