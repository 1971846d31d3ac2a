/*
 * IO bi-function that casts its arguments to a Path and a glob string and opens a directory stream
 * over the matching entries; callers must close the returned stream.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOBiFunction;

public final class DirectoryStreamFunction implements IOBiFunction {
    @Override
    @NonNull
    public final Object apply(@NonNull Object path, @NonNull Object glob) throws IOException {
        return Files.newDirectoryStream((Path) path, (String) glob);
    }
}
