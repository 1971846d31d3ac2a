/*
 * IO bi-function that casts its arguments to a Path and an IOException and returns FileUtils.c of
 * both; other argument types throw ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBiFunction;

public final class PathExceptionFunction implements IOBiFunction {
    @Override
    @NonNull
    public final Object apply(@NonNull Object path, @NonNull Object e) {
        return FileUtils.c((Path) path, (IOException) e);
    }
}
