/*
 * Decoder contract: handles tells whether a source can be decoded with the options given, and
 * decode then builds a resource at the requested width and height.
 */
package unnamed;

import java.io.IOException;

public interface DataDecoder {
    boolean handles(Object source, DecodeOptions options) throws IOException;

    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
