package unnamed;

import android.graphics.Bitmap;

/**
 * Pool variant that never holds on to any bitmap.
 */
public final class NoOpBitmapPool extends BaseBitmapPool {
    // Bitmaps handed back are simply dropped
    @Override
    public final void putBitmap(Bitmap bitmap) {
    }
}
