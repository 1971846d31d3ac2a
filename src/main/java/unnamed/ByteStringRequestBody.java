/*
 * OkHttp request body that sends a fixed ByteString with a given media type, so its length is
 * known before the body is written.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

public final class ByteStringRequestBody extends RequestBody {
    public final MediaType mediaType;
    public final ByteString content;

    public ByteStringRequestBody(MediaType mediaType, ByteString byteString) {
        this.mediaType = mediaType;
        this.content = byteString;
    }

    @Override
    public final long contentLength() {
        // The size of the ByteString is the exact number of bytes that writeTo sends.
        return this.content.size();
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(final BufferedSink bufferedSink) {
        try {
            // Calling getClass on a null sink throws NullPointerException before anything is
            // written.
            bufferedSink.getClass();
            bufferedSink.write(this.content);
        } catch (final Throwable exception) {
            // Any failure, including an IOException from the sink, is rethrown as the same object,
            // not wrapped.
            throw rethrow(exception);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave writeTo without being declared; the
     * method never returns, and its RuntimeException return type only lets the caller write
     * "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
