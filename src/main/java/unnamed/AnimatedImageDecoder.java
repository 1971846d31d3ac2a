/*
 * Holds a decoder list and an array pool, and offers a static helper that decodes an ImageDecoder
 * source into a drawable using the given width, height and options, wrapping the result only when
 * it is an AnimatedImageDrawable.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;

public final class AnimatedImageDecoder {
    public final ArrayList decoders;
    public final ArrayPool arrayPool;

    public AnimatedImageDecoder(ArrayList decoders, ArrayPool arrayPool) {
        this.decoders = decoders;
        this.arrayPool = arrayPool;
    }

    public static DrawableResource2 decodeAnimated(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Drawable result = ImageDecoder.decodeDrawable(source, new DecodeOptionsHolder(width, height, options));
        if (result instanceof AnimatedImageDrawable) {
            return new DrawableResource2((AnimatedImageDrawable) result);
        } else {
            // Any other drawable type is passed with this message to ProtoErrors.throwIOException;
            // the null return is reached only if that call returns normally.
            ProtoErrors.throwIOException(result, "Received unexpected drawable type for animated image, failing: ");
            return null;
        }
    }
}
