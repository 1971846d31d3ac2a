/*
 * Wraps an AnimatedImageDrawable as a Resource. It reports Drawable as its class, returns the same
 * drawable from get, estimates its memory cost from the intrinsic size, and on recycle stops
 * playback and removes animation callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource2 implements Resource {

    public final AnimatedImageDrawable drawable;

    public DrawableResource2(AnimatedImageDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public final Object get() {
        return this.drawable;
    }

    // estimated as two ARGB_8888 frames of the intrinsic size
    @Override
    public final int getSize() {
        // If getBytesPerPixel gives 4 for ARGB_8888, a 100x50 drawable yields 100*50*4*2 = 40000.
        return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * AppUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
    }

    @Override
    public final void recycle() {
        // Recycling leaves the drawable object in place; only playback and the registered
        // animation callbacks are removed.
        this.drawable.stop();
        this.drawable.clearAnimationCallbacks();
    }
}
