/*
 * Edits one cache entry: newFile hands out the entry's first dirty file for writing, and commit
 * asks the owning cache to complete the edit. For an entry that is not yet readable, a flag for
 * each of the cache's values records which of them were written.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class DiskLruCacheEditor {
   public final DiskCache cache;
   public boolean done;
   public final CacheEntry entry;
   public final boolean[] written;

   public DiskLruCacheEditor(DiskCache cache, CacheEntry entry) {
      this.cache = cache;
      this.entry = entry;
      if (entry.readable) {
         this.written = null;
      } else {
         this.written = new boolean[cache.valueCount];
      }
   }

   public final void commit() throws IOException {
      this.cache.completeEdit(this, false);
   }

   public final File newFile() {
      File file;
      synchronized (this.cache) {
         CacheEntry entry = this.entry;
         // Only the entry's current editor may write, and a stale editor gets
         // IllegalStateException; the check runs while holding the cache's monitor.
         if (entry.currentEditor != this) {
            throw new IllegalStateException();
         }

         if (!entry.readable) {
            this.written[0] = true;
         }

         file = entry.dirtyFiles[0];
         this.cache.directory.mkdirs();
      }

      return file;
   }
}
