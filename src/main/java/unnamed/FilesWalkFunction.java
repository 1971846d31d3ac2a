/*
 * IO function returning a lazy Stream of every path under the start path, walked depth-first with
 * the given visit options. The stream holds directory handles until it is closed.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOBiFunction;

public final class FilesWalkFunction implements IOBiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) throws IOException {
        return Files.walk((Path) obj, (FileVisitOption[]) obj2);
    }
}
