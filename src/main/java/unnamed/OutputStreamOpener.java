/*
 * Opens an output stream at a path with Files.newOutputStream. With an empty options array, the
 * file is created or truncated and opened for writing.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOBiFunction;

public final class OutputStreamOpener implements IOBiFunction<Path, OpenOption[], OutputStream> {
    @Override
    public final OutputStream apply(final Path p, final OpenOption[] o) throws IOException {
        return Files.newOutputStream(p, o);
    }
}
