/*
 * Decides whether an InputStream holds an animated image and decodes it into an animated resource.
 * handles() reads the stream's header type using the decoder's parsers and array pool. decode()
 * copies the whole stream into a byte buffer and passes an ImageDecoder source to the static
 * animated decode path.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public final class AnimatedWebpStreamDecoder implements ResourceDecoder {
    public final AnimatedImageDecoder decoder;

    public AnimatedWebpStreamDecoder(AnimatedImageDecoder animatedImageDecoder) {
        this.decoder = animatedImageDecoder;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        AnimatedImageDecoder animatedImageDecoder = this.decoder;
        InputStream inputStream = (InputStream) obj;
        ImageHeaderParser.ImageType imageType = ImageUtils.getImageType(animatedImageDecoder.decoders, inputStream, animatedImageDecoder.arrayPool);
        if (imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP) {
            return true;
        }
        // Animated AVIF is accepted only on API level 31 or higher; animated WebP is accepted on
        // any level.
        return Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        // The stream is read fully into a ByteBuffer first, so the ByteBuffer overload of
        // createSource is used.
        return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) source)), width, height, options);
    }
}
