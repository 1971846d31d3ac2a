/*
 * Holds the state of one cache key: a length, a clean file and a dirty file for each of the
 * cache's valueCount values, plus whether the entry is readable and which editor currently has it
 * open.
 */
package unnamed;

import java.io.File;

public final class DiskLruCacheEntry {
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public DiskLruCacheEditor currentEditor;
    public final DiskCache cache;

    public DiskLruCacheEntry(DiskCache cache, String key) {

        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        File directory = cache.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        // prefixLength marks the end of "key.", so setLength strips the index and suffix before
        // the next pass. For example, key "abc" with valueCount 2 gives abc.0, abc.0.tmp, abc.1
        // and abc.1.tmp.
        int prefixLength = builder.length();

        // Each value lives in "key.index", written first to "key.index.tmp"
        for(int i = 0; i < valueCount; ++i) {
            builder.append(i);
            this.cleanFiles[i] = new File(directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(directory, builder.toString());
            builder.setLength(prefixLength);
        }

    }

    /**
     * Puts a space before each length, so lengths {12, 0} give " 12 0" and an empty array gives
     * "".
     */
    public final String lengthsToString() {
        StringBuilder builder = new StringBuilder();
        long[] lengths = this.lengths;

        for (long length : lengths) {
            builder.append(' ').append(length);
        }

        return builder.toString();
    }

}
