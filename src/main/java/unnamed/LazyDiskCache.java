/*
 * Builds the disk cache lazily, exactly once, with double-checked locking on a volatile field. The
 * first call tries a DiskLruCacheImpl in an image_manager_disk_cache folder under the context's
 * cache directory. It falls back to a NoOpDiskCache when there is no cache directory or the folder
 * cannot be created.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class LazyDiskCache {
    public final ContextHolder contextHolder;
    public volatile DiskCache diskCache;

    public LazyDiskCache(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    public final DiskCache getDiskCache() {
        if (this.diskCache == null) {
            synchronized (this) {
                if (this.diskCache == null) {
                    Object obj = this.contextHolder.holder.context;
                    File cacheDir = ((Context) obj).getCacheDir();
                    File file = null;
                    if (cacheDir != null) {
                        file = new File(cacheDir, "image_manager_disk_cache");
                    }
                    // The folder must already exist or be created by mkdirs; otherwise the cache
                    // is null here and is replaced just below.
                    DiskCache diskLruCacheImpl = (file == null || (!file.isDirectory() && !file.mkdirs())) ? null : new DiskLruCacheImpl(file);
                    this.diskCache = diskLruCacheImpl;
                }
                if (this.diskCache == null) {
                    this.diskCache = new NoOpDiskCache();
                }
            }
        }
        return this.diskCache;
    }
}
