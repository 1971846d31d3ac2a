/*
 * Callback pair: onFailed carries no data, while onLoaded receives the adapter and the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadCallback
{
    void onFailed();

    void onLoaded(PhotoViewAdapter photoViewAdapter, Bitmap bitmap);
}
