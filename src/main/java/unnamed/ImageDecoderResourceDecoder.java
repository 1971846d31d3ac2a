/*
 * Resource decoder for input streams. It turns the stream into a ByteBuffer, wraps that as an
 * ImageDecoder source, and passes it with the requested size and options to an
 * ImageDecoderWrapper.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class ImageDecoderResourceDecoder implements ResourceDecoder {
    public final ImageDecoderWrapper decoder;

    @Override
    public final boolean handles(final Object source, final DecodeOptions options) {
        // The cast makes a source that is not a stream fail here; any stream is accepted.
        InputStream stream = (InputStream) source;
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        // ImageDecoder.createSource with a ByteBuffer requires API level 28 or later.
        ImageDecoder.Source decoderSource = ImageDecoder.createSource(StreamBuffers.toByteBuffer((InputStream) source));
        return this.decoder.decodeBitmap(decoderSource, width, height, options);
    }

    public ImageDecoderResourceDecoder() {
        this.decoder = new ImageDecoderWrapper();
    }
}
