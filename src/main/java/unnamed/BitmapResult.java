/*
 * Holds one load outcome: either a bitmap with its BitmapInfo, or the Exception that stopped the
 * load, and the constructor used decides which fields stay null.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResult {
    public Bitmap bitmap;
    public Exception error;
    public BitmapInfo info;

    public BitmapResult(Bitmap bitmap, BitmapInfo info) {
        this.bitmap = bitmap;
        this.info = info;
    }

    public BitmapResult(Exception error) {
        this.error = error;
    }
}
