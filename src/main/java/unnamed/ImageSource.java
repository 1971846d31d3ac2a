/*
 * Exposes an image's bitmap, drawable and color string, and whether the image is present.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageSource {
    Bitmap getBitmap();
    String getColor();
    Drawable getDrawable();

    boolean isPresent();
}
