/*
 * Shows a loaded resource in the wrapped ImageView by casting it to Drawable and calling
 * setImageDrawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewTarget extends ImageViewTargetBase {
    
    public ImageViewTarget(ImageView view) {
        super(view);
    }
    
    @Override
    public final void setResource(Object resource) {
        Drawable drawable = (Drawable) resource;
        view.setImageDrawable(drawable);
    }
}
