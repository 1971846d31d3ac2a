/*
 * Wraps a Bitmap as a resource that reports Bitmap as its class, returns the bitmap itself and
 * sizes it with Glide's byte-size helper; recycle does nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResource implements Resource {
    @NonNull
    public final Bitmap bitmap;

    @Override
    @NonNull
    public final Class getResourceClass() {
        return Bitmap.class;
    }


    @Override
    @NonNull
    public final Object get() {
        return bitmap;
    }

    @Override
    public final int getSize() {
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
    }

    @Override
    public final void recycle() {
    }

    public BitmapResource(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
