/*
 * Contract for reading an image's type, whether it has an alpha channel and its orientation, from
 * either an input stream or a byte buffer. The alpha and orientation variants also take an array
 * pool, and every method may throw IOException.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    ImageHeaderParser$ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException;

    boolean hasAlpha(InputStream is, ArrayPool arrayPool) throws IOException;

    boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;

    int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;
}
