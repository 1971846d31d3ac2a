/*
 * Wraps a non-null Drawable as a resource. get hands out a fresh copy when the drawable can be
 * copied, and initialize warms up the underlying bitmap before first draw.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource implements Resource, Initializable {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        Sentinel.requireNonNullWithMessage(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // With no constant state, no copy can be made, so every caller receives the same shared
        // instance.
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public void initialize() {
        // Only BitmapDrawable and FrameDrawable are prepared; any other drawable type is left as
        // is.
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof FrameDrawable) {
            ((FrameDrawable) drawable).state.frameSource.frame.prepareToDraw();
        }
    }
}
