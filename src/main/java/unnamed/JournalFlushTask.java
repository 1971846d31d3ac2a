/*
 * A periodic cleanup task for the EntryMetadata journal. It trims the cache to its size limit and
 * rebuilds the journal when required, recording failures in flags instead of throwing them.
 */
package unnamed;

import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

public final class JournalFlushTask extends RequestRecord {
    public final EntryMetadata journal;

    public JournalFlushTask(EntryMetadata diskLruCache, String name) {
        super(name);
        this.journal = diskLruCache;
    }

    @Override
    public final long runOnce() {
        EntryMetadata diskLruCache = this.journal;
        // The whole task runs while holding the cache's monitor, so trimming and rebuilding can't
        // interleave with other code that synchronizes on the same object.
        synchronized (diskLruCache) {
            if (!diskLruCache.initialized || diskLruCache.closed) {
                return -1L;
            }
            try {
                // A failed trim only sets mostRecentTrimFailed, and the rebuild check still runs
                // afterwards.
                diskLruCache.trimToSize();
            } catch (IOException unused) {
                diskLruCache.mostRecentTrimFailed = true;
            }
            try {
                // lets the compiler accept the IOException catch below
                if (false) {
                    throw (IOException) null;
                }
                if (diskLruCache.journalRebuildRequired()) {
                    diskLruCache.rebuildJournal();
                    // redundantOpCount goes back to 0 only after a successful rebuild.
                    diskLruCache.redundantOpCount = 0;
                }
            } catch (IOException unused2) {
                // When the rebuild fails, the old writer is closed quietly and replaced by a
                // buffered Okio blackhole sink, so later journal writes are discarded instead of
                // throwing.
                diskLruCache.mostRecentRebuildFailed = true;
                BufferedSink bufferedSink = diskLruCache.journalWriter;
                if (bufferedSink != null) {
                    CloseUtils.closeQuietly(bufferedSink);
                }
                diskLruCache.journalWriter = Okio.buffer(Okio.blackhole());
            }
        }
        // Both the early exit and the normal path return -1.
        return -1L;
    }
}
