/*
 * Reads an HTTP/2 header block that may span several frames, moving to the next CONTINUATION frame
 * whenever the current payload is used up. At each frame boundary it skips any pending padding and
 * stops if END_HEADERS was set. Otherwise it parses the next frame header and fails if the type or
 * the stream id differs.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

public final class Http2ContinuationSource implements Source {
    public int flags;
    /**
     * Payload bytes still unread in the current frame; zero means the next read must parse a frame
     * header.
     */
    public int left;
    public int padding;
    public final BufferedSource source;
    public int streamId;

    public Http2ContinuationSource(BufferedSource bufferedSource) {
        bufferedSource.getClass();
        this.source = bufferedSource;
    }

    @Override // okio.Source, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // okio.Source
    public final long read(Buffer buffer, long j) throws IOException {
        buffer.getClass();
        int i2;
        int readInt;
        // A zero-length continuation frame leaves left at zero, so the loop parses the next header
        // straight away.
        do {
            int i = this.left;
            BufferedSource bufferedSource = this.source;
            if (i != 0) {
                // With 10 bytes left and 8192 requested, only 10 are read, so a single read never
                // crosses a frame boundary.
                long j2 = bufferedSource.read(buffer, Math.min(j, i));
                if (j2 == -1) {
                    return -1L;
                }
                this.left -= (int) j2;
                return j2;
            }
            bufferedSource.skip(this.padding);
            this.padding = 0;
            // Flag 0x4 is END_HEADERS, so after the last frame's payload the source reports end of
            // stream.
            if ((this.flags & 4) != 0) {
                return -1L;
            }
            i2 = this.streamId;
            int length = CloseUtils.readMedium(bufferedSource);
            this.left = length;
            int readByte = bufferedSource.readByte() & 255;
            this.flags = bufferedSource.readByte() & 255;
            Logger logger = Http2FrameReader.logger;
            if (logger.isLoggable(Level.FINE)) {
                ByteString byteString = Http2Frames.preface;
                logger.fine(Http2Frames.frameLog(this.streamId, length, readByte, this.flags, true));
            }
            // Masks off the reserved top bit of the stream id.
            readInt = bufferedSource.readInt() & Integer.MAX_VALUE;
            this.streamId = readInt;
            // Type 9 is CONTINUATION; any other frame type inside a header block is rejected.
            if (readByte != 9) {
                throw new IOException(readByte + " != TYPE_CONTINUATION");
            }
        } while (readInt == i2);
        ExceptionHelpersKt.throwIoException("TYPE_CONTINUATION streamId changed");
        return 0L;
    }

    @Override // okio.Source
    public final Timeout timeout() {
        return this.source.timeout();
    }
}
