/*
 * Fits Files.write for lines into the four-argument IO function shape, casting the arguments to a
 * path, lines, a charset and open options. The two static helpers throw IllegalArgumentException
 * with a message built by plain concatenation: code 3 and detail "x" give "3x".
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOQuadFunction;

public final class WriteLinesFunction implements IOQuadFunction {
    @Override
    public Object apply(Object path, Object lines, Object charset, Object openOptions) throws IOException {
        return Files.write((Path) path, (Iterable) lines, (Charset) charset, (OpenOption[]) openOptions);
    }

    public static void throwIllegalArgument(int code, Object detail) {
        throw new IllegalArgumentException("" + code + detail);
    }

    public static void throwIllegalArgumentWithMessage(String message, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }
}
