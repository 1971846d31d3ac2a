/*
 * Factory that wraps a ByteBuffer in a ByteBufferSource; getDataClass tells callers which data
 * type build accepts.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements RewinderFactory {
    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final ResourceLoader build(Object data) {
        ByteBuffer buffer = (ByteBuffer) data;
        return new ByteBufferSource(buffer);
    }
}
