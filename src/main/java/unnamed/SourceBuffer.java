/*
 * Pairs an Okio buffered source with a mutable buffer size that is set in the constructor and can
 * change later.
 */
package unnamed;

import okio.BufferedSource;

public final class SourceBuffer {

    public final BufferedSource source;
    public long bufferSize;

    public SourceBuffer(BufferedSource bufferedSource) {
        this.source = bufferedSource;
        // 256 KiB
        this.bufferSize = 262144L;
    }

}
