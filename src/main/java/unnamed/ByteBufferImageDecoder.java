/*
 * Decodes images held in a ByteBuffer by wrapping the buffer as a platform ImageDecoder source and
 * passing it, with the requested size and options, to a shared decoder wrapper.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements w32 {
    public final ImageDecoderWrapper decoder = new ImageDecoderWrapper();

    @Override
    public final boolean a(Object obj, DecodeOptions decodeOptions) {
        ByteBuffer buffer = (ByteBuffer) obj;
        // Accepts any ByteBuffer without inspecting its contents.
        return true;
    }

    @Override
    public final s32 b(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        return this.decoder.decodeBitmap(ImageDecoder.createSource((ByteBuffer) obj), i, i2, decodeOptions);
    }
}
