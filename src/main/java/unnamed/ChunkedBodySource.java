/*
 * Reads an HTTP/1.1 chunked body from the exchange's line source. Each chunk starts with a hex
 * size line, which may carry extensions after ';'. Data passes through the superclass read, never
 * past the current chunk. A zero-size chunk ends the body: the trailer header lines that follow
 * are read up to a blank line and handed to finish. close tries to drain what is left, and if that
 * fails it invalidates the connection.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okio.Buffer;

public final class ChunkedBodySource extends AbstractBodySource {
    /**
     * bytesRemaining is -1 before the first size line and 0 when a chunk's data is used up but its
     * trailing line break is still unread.
     */
    public final StreamConnection exchange;
    public long bytesRemaining = -1L;
    public boolean hasMoreChunks = true;

    public ChunkedBodySource(StreamConnection exchange, TargetUrl url) {
        super(exchange, url);
        // Throws NullPointerException early if url is null.
        url.getClass();
        this.exchange = exchange;
    }

    @Override
    public final void close() {
        if (!this.closed) {
            if (hasMoreChunks) {
                TimeZone timeZone = SourceUtils.timeZone;
                TimeUnit.MILLISECONDS.getClass();
                boolean discarded = false;
                try {
                    // discard can fail with an IOException it does not declare
                    if (false) {
                        throw (IOException) null;
                    }
                    // Drains the unread rest of the body with a limit of 100; false or an
                    // IOException counts as failure.
                    discarded = SourceUtils.discard(this, 100);
                } catch (IOException e) {
                }
                if (!discarded) {
                    // A body that was not fully drained leaves the connection at an unknown
                    // position, so it is marked unusable.
                    exchange.connection.invalidate();
                    finish(StreamConnection.TRUNCATED_TRAILERS);
                }
            }
            this.closed = true;
        }
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        try {
            long read;
            StreamConnection streamConnection = this.exchange;
            LineSource lineSource = streamConnection.lineSource;
            buffer.getClass();
            if (byteCount < 0) {
                ArgumentChecks.fail(PathJoiner.join(byteCount, "byteCount < 0: "));
                return 0L;
            }
            if (this.closed) {
                StateChecks.fail("closed");
                return 0L;
            }
            read = -1;
            if (hasMoreChunks) {
                long remaining = this.bytesRemaining;
                if (remaining == 0 || remaining == -1) {
                    // At 0, a chunk has just ended, so its line break is consumed before the next
                    // size line; at -1 there is no previous chunk.
                    if (remaining != -1) {
                        lineSource.source.readUtf8LineStrict();
                    }
                    try {
                        this.bytesRemaining = lineSource.source.readHexadecimalUnsignedLong();
                        String extensions = StringsKt.Z(lineSource.source.readUtf8LineStrict()).toString();
                        // A negative size, or leftover text on the size line that fails the
                        // extension check, is rejected; for "1a;x=y" the size is 26.
                        if (this.bytesRemaining < 0 || (extensions.length() > 0 && !StringsKt.Q(extensions, ";"))) {
                            throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemaining + extensions + "\"");
                        }
                    } catch (NumberFormatException e) {
                        // A malformed or too-large hex size surfaces as a protocol error instead
                        // of NumberFormatException.
                        throw new ProtocolException(e.getMessage());
                    }
                    if (this.bytesRemaining == 0) {
                        hasMoreChunks = false;
                        SourceBuffer sourceBuffer = streamConnection.headersSource;
                        CropCallbackHeaders crop = new CropCallbackHeaders();
                        while (true) {
                            // bufferSize caps each trailer line and shrinks by every line read,
                            // which bounds the total trailer size.
                            String line = sourceBuffer.source.readUtf8LineStrict(sourceBuffer.bufferSize);
                            sourceBuffer.bufferSize -= line.length();
                            if (line.length() == 0) {
                                break;
                            } else {
                                crop.addHeaderLine(line);
                            }
                        }
                        finish(HeaderUtils.toHeaders(crop));
                    }
                    if (!hasMoreChunks) {
                        return -1L;
                    }
                }
                // Capping at bytesRemaining keeps one read from crossing into the next size line;
                // with 10 left and 8192 asked, at most 10 bytes are read.
                read = super.read(buffer, Math.min(byteCount, this.bytesRemaining));
                // End of stream while chunk bytes are still owed means the body was cut short.
                if (read == -1) {
                    streamConnection.connection.invalidate();
                    ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                    finish(StreamConnection.TRUNCATED_TRAILERS);
                    throw protocolException;
                }
                this.bytesRemaining -= read;
            }
            // Stays -1 once the last chunk has been seen.
            return read;
        } catch (Throwable thrown) {
            // Rethrows IOExceptions and other checked exceptions unchanged, even though read does
            // not declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
