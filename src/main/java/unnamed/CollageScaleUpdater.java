/*
 * Animates a collage image's rescale and shift. On each animator tick it interpolates the scale
 * between the start and end values and resets the owner's matrix from its saved matrix. It then
 * scales about the pivot, applies the same fraction of the translation, and redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.sandstorm.diary.piceditor.features.collage.CollageView;

public final class CollageScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final float endScale;
    public final PointF pivot;
    public final float translateX;
    public final float translateY;
    public final CollageView view;
    public final CollageImageTransform owner;
    public final float startScale;

    public CollageScaleUpdater(CollageImageTransform collageImageTransform, float startScale, float endScale, float translateX, float translateY, PointF pivot, CollageView collageView) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.pivot = pivot;
        this.view = collageView;
        this.owner = collageImageTransform;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a Float fraction, usually 0 to 1; any other type makes this
        // cast throw.
        float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
        float start = this.startScale;
        float currentScale = ((this.endScale - start) * floatValue) + start;
        // The scale is relative to the saved matrix, not absolute: with start 2, end 4 and
        // fraction 0.5, the current scale is 3 and the factor is 1.5.
        float scale = (currentScale / this.startScale) / 1.0f;
        float dx = this.translateX * floatValue;
        float dy = floatValue * this.translateY;
        CollageImageTransform collageImageTransform = this.owner;
        Matrix matrix = collageImageTransform.matrix;
        // Each frame restarts from the saved matrix, so scales and shifts do not compound across
        // ticks; at fraction 0.5 the image has moved half of translateX and translateY.
        matrix.set(collageImageTransform.savedMatrix);
        matrix.postScale(scale, scale, this.pivot.x, this.pivot.y);
        collageImageTransform.translateBy(dx, dy);
        this.view.invalidate();
    }
}
