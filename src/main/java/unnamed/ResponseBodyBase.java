/*
 * Base for response bodies that expose a byte source, a length and a media type. close() and
 * string() both work on source(), and one shared empty body is built once at class load.
 */
package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public abstract class ResponseBodyBase implements Closeable {
    public static final BufferResponseBody EMPTY_RESPONSE_BODY;

    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract BufferedSource source();

    static {
        // The empty body wraps a buffer holding zero bytes, with length 0.
        ByteString byteString = ByteString.EMPTY;
        Buffer write = new Buffer().write(byteString);
        long size = byteString.size();
        EMPTY_RESPONSE_BODY = new BufferResponseBody(write, size);
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        CloseUtils.closeQuietly(source());
    }

    public final String string() {
        // try-with-resources closes the source after reading, whether or not the read succeeds.
        try (BufferedSource source = source()) {
            Charset charset;
            MediaType contentType = contentType();
            // Falls back to UTF-8 when there is no media type or it gives no charset; the result
            // is then passed with the source to detectCharset.
            if (contentType == null || (charset = MediaType.a(contentType)) == null) {
                charset = Charsets.UTF_8;
            }
            return source.readString(SourceUtils.detectCharset(source, charset));
        } catch (Throwable e) {
            // Any failure, including IOException, is rethrown unchanged even though string()
            // declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
