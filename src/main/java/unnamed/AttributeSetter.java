/*
 * Adapts Files.setAttribute to the commons-io four-argument IOQuadFunction and returns whatever
 * Files.setAttribute returns. Three static helpers each throw one fixed error: an
 * OutOfMemoryError, an IllegalArgumentException for a UTF-8 length too large for an int, or an
 * EOFException when no newline is found within a limit.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOQuadFunction;

public final class AttributeSetter implements IOQuadFunction {
    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    public static void throwUtf8LengthOverflow(long length) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + length);
    }

    public static void throwNewlineNotFound(long limit, Object content) throws EOFException {
        throw new EOFException("\\n not found: limit=" + limit + " content=" + content + "\u2026");
    }

    @Override // org.apache.commons.io.function.IOQuadFunction
    public Object apply(Object path, Object attribute, Object value, Object options) throws IOException {
        // Casting the arguments fails with ClassCastException unless they are a Path, a String and
        // a LinkOption array, in that order.
        return Files.setAttribute((Path) path, (String) attribute, value, (LinkOption[]) options);
    }
}
