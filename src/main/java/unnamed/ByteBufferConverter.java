/*
 * Turns an image asset into bytes. It takes a read-only view of the asset's underlying byte
 * buffer, gets the bytes either straight from the backing array or by copying them, and returns
 * them wrapped in an xk.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferConverter implements i42 {
    public static final ByteBufferConverter INSTANCE = new ByteBufferConverter();

    // Copies the backing buffer into a byte array, reusing the array when it is backed exactly.
    @Override
    public s32 b(s32 imageAsset, cs1 options) {
        ByteBuffer byteBuffer = ((ax0) imageAsset.get()).a.a.a_3.d.asReadOnlyBuffer();
        AtomicReference bufferRef = pk.a;
        ok realSink;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            realSink = new ok(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            realSink = null;
        }
        byte[] bytes;
        // The backing array may be handed out as is only when it starts at offset 0 and its length
        // equals the limit, so no bytes outside the buffer's content are included.
        if (realSink != null && realSink.a == 0 && realSink.b == realSink.c.length) {
            bytes = byteBuffer.array();
        } else {
            // A second view is rewound to position 0 and read up to its limit, so the source
            // buffer's own position is left untouched.
            ByteBuffer readOnlyCopy = byteBuffer.asReadOnlyBuffer();
            byte[] copy = new byte[readOnlyCopy.limit()];
            ((Buffer) readOnlyCopy).position(0);
            readOnlyCopy.get(copy);
            bytes = copy;
        }
        return new xk(bytes);
    }
}
