/*
 * The body stream is built once in the constructor from the snapshot's second source, wrapped in a
 * CacheBodySource and buffered, and source() returns that same stream every time. Content type and
 * length are parsed from the stored header strings on each call, falling back to null or -1 when a
 * header is absent or malformed.
 */
package unnamed;

import kotlin.text.Regex;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * A response body whose headers and content are read from a cache snapshot.
 */
public final class CacheResponseBody extends ResponseBodyBase {
    public final BufferedSource bodySource;
    public final String contentLengthHeader;
    public final String contentTypeHeader;
    public final CacheSnapshot snapshot;

    public CacheResponseBody(CacheSnapshot snapshot, String contentTypeHeader, String contentLengthHeader) {
        this.snapshot = snapshot;
        this.contentTypeHeader = contentTypeHeader;
        this.contentLengthHeader = contentLengthHeader;
        // Index 1 of the snapshot's sources is taken as the body; the wrapper also receives this
        // body object.
        Source cacheBodySource = (Source) snapshot.sources.get(1);
        this.bodySource = Okio.buffer(new CacheBodySource(cacheBodySource, this));
    }

    @Override
    public final MediaType contentType() {
        String contentTypeHeader = this.contentTypeHeader;
        if (contentTypeHeader != null) {
            Regex pattern = MediaType.PATTERN;
            try {
                return MediaTypes.parse(contentTypeHeader);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final long contentLength() {
        // -1 means unknown length; it is kept when the header is missing or is not a valid long,
        // for example "12a".
        long length = -1L;
        String contentLengthHeader = this.contentLengthHeader;
        if (contentLengthHeader != null) {
            byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
            try {
                length = Long.parseLong(contentLengthHeader);
            } catch (NumberFormatException e) {
            }
        }
        return length;
    }

    @Override
    public final BufferedSource source() {
        return bodySource;
    }
}
