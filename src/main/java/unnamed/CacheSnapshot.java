/*
 * Closeable snapshot of one cache entry. It keeps the entry's metadata, key and size together with
 * its open data sources, and closing the snapshot closes those sources.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;

import okio.Source;

public final class CacheSnapshot implements Closeable {
    public final EntryMetadata entry;
    public final String key;
    public final long size;
    public final ArrayList sources;

    public CacheSnapshot(EntryMetadata entry, String str, long j, ArrayList arrayList, long[] jArr) {
        this.entry = entry;
        this.key = str;
        this.size = j;
        this.sources = arrayList;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Every element must be an okio Source or the cast fails. Each one is passed to
        // CloseUtils.closeQuietly in list order.
        for (Source source : (ArrayList<Source>) this.sources) {
            CloseUtils.closeQuietly(source);
        }
    }
}
