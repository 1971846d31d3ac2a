/*
 * Wraps a drawable as an image source that always reports itself present, exposing both the
 * drawable and the bitmap taken from it, and never a color.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapImage implements ImageSource {
    public final Drawable drawable;
    public final Bitmap bitmap;

    public BitmapImage(Drawable drawable) {
        this.drawable = drawable;
        // The cast means only a BitmapDrawable is accepted; any other drawable throws
        // ClassCastException here, at construction.
        this.bitmap = ((BitmapDrawable) drawable).getBitmap();
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final String getColor() {
        return null;
    }
}
