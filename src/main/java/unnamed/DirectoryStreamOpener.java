/*
 * Adapts Files.newDirectoryStream to Commons IO's IOBiFunction: the first argument is the
 * directory Path, the second the filter, and IOExceptions propagate to the caller.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOBiFunction;

public final class DirectoryStreamOpener implements IOBiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) throws IOException {
        return Files.newDirectoryStream((Path) obj, (DirectoryStream.Filter) obj2);
    }
}
