/*
 * Filename filter that keeps the given prefix and defers each accept decision to the static
 * FileStore.a with that prefix, the directory and the name.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.FilenameFilter;

public final class FileStoreNameFilter implements FilenameFilter {
   public final String prefix;

   public FileStoreNameFilter(String prefix) {
      this.prefix = prefix;
   }

   @Override
   public final boolean accept(File directory, String name) {
      return FileStore.a(this.prefix, directory, name);
   }
}
