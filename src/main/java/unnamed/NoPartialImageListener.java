/*
 * Partial-image listener that returns false, so ImageDecoder throws the decode error rather than
 * keep a partly decoded image.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class NoPartialImageListener implements ImageDecoder.OnPartialImageListener
{
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException)
    {
        return false;
    }
}
