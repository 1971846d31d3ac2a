/*
 * Builds request bodies from byte arrays or strings, with an optional media type. The string path
 * first settles the charset and encodes the text, then goes through the byte-array path, which
 * checks the range before constructing the body.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.Charsets;

public final class RequestBodies {
    public static RequestBody newRequestBody$default(MediaType mediaType, byte[] content, int offset, int mask) {
        // Bit 1 of mask drops the media type and bit 2 resets the offset to 0; for example, mask 3
        // gives a null type and offset 0. The byte count passed on is content.length in every
        // case.
        if ((mask & 1) != 0) {
            mediaType = null;
        }
        if ((mask & 2) != 0) {
            offset = 0;
        }
        return newRequestBody(mediaType, content, offset, content.length);
    }

    public static RequestBody newRequestBody(String asRequestBody, MediaType contentType) {
        asRequestBody.getClass();
        Charset charset = Charsets.UTF_8;
        // A null type keeps UTF-8 and stays null. A type that declares a charset uses that charset
        // unchanged. A type without one gets "; charset=utf-8" appended, so "text/plain" becomes
        // "text/plain; charset=utf-8".
        if (contentType != null) {
            Charset contentCharset = MediaType.charsetOf(contentType);
            if (contentCharset == null) {
                // No charset declared: append utf-8 to the content type
                String withCharset = contentType + "; charset=utf-8";
                try {
                    contentType = MediaTypeParser.parse(withCharset);
                } catch (IllegalArgumentException e) {
                    // If the extended string cannot be parsed, the body has no media type but is
                    // still encoded as UTF-8.
                    contentType = null;
                }
            } else {
                charset = contentCharset;
            }
        }
        Pair pair = TuplesKt.to(charset, contentType);
        Charset resolvedCharset = (Charset) pair.component1();
        MediaType resolvedType = (MediaType) pair.component2();
        byte[] bytes = asRequestBody.getBytes(resolvedCharset);
        bytes.getClass();
        return newRequestBody(resolvedType, bytes, 0, bytes.length);
    }

    public static RequestBody newRequestBody(MediaType contentType, byte[] content, int offset, int byteCount) {
        content.getClass();
        // Rejects an offset and byteCount that do not fit inside content before the body is built.
        CloseUtils.checkOffsetAndCount(content.length, offset, byteCount);
        // The RequestBody constructor takes the byte count before the offset.
        return new RequestBody(contentType, content, byteCount, offset);
    }
}
