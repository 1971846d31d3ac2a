/*
 * Opens a BufferedWriter through Files.newBufferedWriter; the second argument must be an
 * OpenOption array, and an empty one means create, truncate and write.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOBiFunction;

public final class BufferedWriterOpener implements IOBiFunction {
   @Override
   public final Object apply(Object path, Object options) throws IOException {
      return Files.newBufferedWriter((Path)path, (OpenOption[])options);
   }
}
