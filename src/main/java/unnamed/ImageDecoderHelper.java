package unnamed;

import android.graphics.ImageDecoder;

/**
 * Code here uses ImageDecoder.Source, which exists only on API 28 and up.
 */
abstract public class ImageDecoderHelper {
    // Only casts the argument; fails with ClassCastException if it is not an ImageDecoder.Source
    public static void checkImageSource(Object unused) {
        ImageDecoder.Source src = (ImageDecoder.Source) unused;
    }
}
