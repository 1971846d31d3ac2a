/*
 * Opens a path's lines as a lazy Stream in the given charset; the caller must close that stream to
 * release the file.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOBiFunction;

public final class LinesReader implements IOBiFunction {
    public final Object apply(Object obj, Object obj2) throws IOException {
        return Files.lines((Path) obj, (Charset) obj2);
    }
}
