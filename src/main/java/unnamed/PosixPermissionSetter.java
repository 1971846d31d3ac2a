/*
 * An IOBiFunction that applies the given set of POSIX permissions to a Path using
 * Files.setPosixFilePermissions, returns that path, and lets IOExceptions propagate.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.apache.commons.io.function.IOBiFunction;

public final class PosixPermissionSetter implements IOBiFunction {
    @Override // org.apache.commons.io.function.IOBiFunction
    public final Object apply(Object obj, Object obj2) throws IOException {
        return Files.setPosixFilePermissions((Path) obj, (Set) obj2);
    }
}
