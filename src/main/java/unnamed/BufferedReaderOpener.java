/*
 * Opens a BufferedReader on a Path with the given Charset through Files.newBufferedReader, as an
 * IOBiFunction so its IOException passes through.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOBiFunction;

public final class BufferedReaderOpener implements IOBiFunction {
   @Override
   public final Object apply(Object path, Object charset) throws IOException {
      return Files.newBufferedReader((Path)path, (Charset)charset);
   }
}
