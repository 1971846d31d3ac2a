package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Resource loader over an in-memory ByteBuffer: each load rewinds the buffer to position 0 and
 * returns that same instance, and release does nothing.
 */
public final class ByteBufferSource implements ResourceLoader {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override // unnamed.ResourceLoader
    public final Object load() {
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override // unnamed.ResourceLoader
    public final void release() {
    }
}
