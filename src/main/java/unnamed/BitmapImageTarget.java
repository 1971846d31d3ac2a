/*
 * Image-view target that shows a Bitmap resource; setResource casts its argument, so any other
 * type throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends ImageViewTargetBase {

    @Override
    public final void setResource(Object obj) {
        this.view.setImageBitmap((Bitmap) obj);
    }

    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }
}
