/*
 * Serves two functional interfaces. As an IOTriFunction, it creates a temporary file through
 * Files.createTempFile from a prefix, suffix and attribute array and returns the new Path. As a
 * FailableIntFunction, it returns what a static FailableIntFunction helper gives for the int. The
 * static rethrow wraps a message and cause in a RuntimeException.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.FileAttribute;

import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.lang3.function.FailableIntFunction;

public final class TempFileFactory implements FailableIntFunction, IOTriFunction {
    public static void rethrow(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    @Override
    public Object apply(Object prefix, Object suffix, Object attributes) throws IOException {
        // Arguments of the wrong type throw ClassCastException. Files.createTempFile accepts a
        // null prefix, and a null suffix makes it use ".tmp".
        return Files.createTempFile((String) prefix, (String) suffix, (FileAttribute[]) attributes);
    }

    @Override
    public Object apply(int i) {
        return FailableIntFunction.a(i);
    }
}
