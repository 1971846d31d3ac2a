/*
 * IO function that creates the path and any missing parent directories with the given attributes,
 * returning the directory path.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

import org.apache.commons.io.function.IOBiFunction;

public final class CreateDirectoriesFunction implements IOBiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) throws IOException {
        return Files.createDirectories((Path) obj, (FileAttribute[]) obj2);
    }
}
