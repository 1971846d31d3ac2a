/*
 * Wraps a Drawable as a resource whose class is the drawable's runtime class and whose size is
 * estimated from its intrinsic dimensions.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableResource3 extends BaseDrawableResource {
    @Override
    public final Class getResourceClass() {
        Drawable drawable = this.drawable;
        return drawable.getClass();
    }

    @Override
    public final int getSize() {
        Drawable drawable = this.drawable;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // The estimate is four bytes per pixel of width times height, with a floor of 1. A 10 by
        // 20 drawable gives 800, and a zero dimension gives 1.
        return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
    }

    @Override
    public final void recycle() {
    }

    public DrawableResource3(Drawable drawable) {
        super(drawable);
    }
}
