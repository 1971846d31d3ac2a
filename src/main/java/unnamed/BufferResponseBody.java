/*
 * Response body over an in-memory okio Buffer. It reports the length given at construction and no
 * content type, and it hands out the buffer itself as the source.
 */
package unnamed;

import okio.Buffer;
import okio.BufferedSource;

public final class BufferResponseBody extends ResponseBodyBase {
    public final long contentLength;

    public final Buffer buffer;

    public BufferResponseBody(Buffer buffer, long contentLength) {
        super();
        this.contentLength = contentLength;
        this.buffer = buffer;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final wl1 contentType() {
        return null;
    }

    @Override
    public final BufferedSource source() {
        // The same Buffer is returned on every call, and reading a Buffer consumes its bytes, so
        // bytes read once are gone for later reads.
        return this.buffer;
    }
}
