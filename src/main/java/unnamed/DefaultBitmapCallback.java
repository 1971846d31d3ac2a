/*
 * Implementation whose load callbacks do nothing on failure or success, and whose create returns a
 * new PooledItem on every call.
 */
package unnamed;

import android.graphics.Bitmap;

public final class DefaultBitmapCallback implements BitmapLoadCallback, ItemFactory {
    @Override
    public void onFailed() {
    }

    @Override
    public void onLoaded(BitmapPool pool, Bitmap bitmap) {

    }

    @Override
    public Object create() {
        return new PooledItem();
    }
}
