package unnamed;

import android.widget.ImageView;

/**
 * Plain holder for an image's scale, scale type and translation offsets.
 */
public final class ImageScaleState {
    public float scale;
    public ImageView.ScaleType scaleType;
    public float translateX;
    public float translateY;

}
