/*
 * Animator update listener that forwards each animation frame to DeterminateDrawable.a, together
 * with the drawable and progress-indicator spec captured at construction. It keeps no state of its
 * own beyond those two references.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;

public final class DeterminateAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final DeterminateDrawable drawable;
   public final BaseProgressIndicatorSpec spec;

   public DeterminateAnimationUpdateListener(DeterminateDrawable drawable, BaseProgressIndicatorSpec spec) {
      this.drawable = drawable;
      this.spec = spec;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      DeterminateDrawable.a(this.drawable, this.spec, animator);
   }
}
