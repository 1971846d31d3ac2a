package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOBiFunction;

/**
 * Walks the file tree under a Path with the given visitor and returns the start path.
 */
public final class FileTreeWalker implements IOBiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) throws IOException {
        return Files.walkFileTree((Path) obj, (FileVisitor) obj2);
    }
}
