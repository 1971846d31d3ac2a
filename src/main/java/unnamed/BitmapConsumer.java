/*
 * Callback interface with a single method that receives a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapConsumer {
    void onBitmapReady(Bitmap bitmap);
}
