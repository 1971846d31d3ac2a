/*
 * ModelLoader for File models that accepts every model and returns LoadData keyed by an ObjectKey
 * of the file and fetched by a FileFetcher.
 */
package unnamed;

import java.io.File;

public final class FileResourceDecoder implements ModelLoader {
   @Override
   public final boolean handles(Object model) {
      File file = (File)model;
      return true;
   }

   @Override
   public final LoadData decode(Object model, int width, int height, DecodeOptions options) {
      File file = (File)model;
      return new LoadData(new ObjectKey(file), new FileFetcher(file));
   }
}
