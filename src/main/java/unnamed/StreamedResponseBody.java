/*
 * Response body over an already-open BufferedSource with a fixed length and an optional media type
 * string; source returns that same stream on each call.
 */
package unnamed;

import kotlin.text.Regex;

import okio.BufferedSource;

public final class StreamedResponseBody extends ResponseBodyBase {
    public final String mediaType;
    public final long length;
    public final BufferedSource stream;

    public StreamedResponseBody(String str, long j, BufferedSource bufferedSource) {
        this.mediaType = str;
        this.length = j;
        this.stream = bufferedSource;
    }



    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        // The media type text is parsed again on each call. A null or unparseable value yields
        // null instead of throwing, because IllegalArgumentException is caught.
        String str = this.mediaType;
        if (str != null) {
            Regex parsersPattern = MediaType.c;
            try {
                return MediaTypeParser.parse(str);
            } catch (IllegalArgumentException unused) {
            }
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        return this.stream;
    }
}
