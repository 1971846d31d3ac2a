/*
 * Animator listener that moves a collage image as the animation advances, scaling the animated
 * value by separate x and y factors to get the offsets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollageImageTransform owner;
    public final View view;
    public final float scaleX;
    public final float scaleY;

    public ScaleAnimationListener(CollageImageTransform collageImageTransform, float f, float f2, View view) {
        this.scaleX = f;
        this.scaleY = f2;
        this.view = view;
        this.owner = collageImageTransform;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // At an animated value of 0.5 with factors 40 and -20, the image moves by 20 and -10.
        float animatedValue = ((Float) valueAnimator.getAnimatedValue()) * this.scaleX;
        float animatedValue2 = ((Float) valueAnimator.getAnimatedValue()) * this.scaleY;
        CollageImageTransform collageImageTransform = this.owner;
        // Restoring the saved matrix first makes each frame translate from the start position
        // instead of adding to the previous frame's offset.
        collageImageTransform.matrix.set(collageImageTransform.savedMatrix);
        collageImageTransform.translateBy(animatedValue, animatedValue2);
        this.view.invalidate();
    }
}
