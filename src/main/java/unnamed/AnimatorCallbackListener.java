/*
 * Relays a ValueAnimator's lifecycle to an AnimationCallback: start goes to onStart, each frame's
 * animated fraction goes to onProgress, and both cancel and end go to onEnd, while repeats are
 * ignored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class AnimatorCallbackListener implements AnimationDriver, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
   public ValueAnimator animator;
   /**
    * Must be set before the animator starts, because every listener method except repeat
    * dereferences it.
    */
   public AnimationCallback callback;

   @Override
   public final void onAnimationCancel(Animator animation) {
      this.callback.onEnd();
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      this.callback.onEnd();
   }

   @Override
   public final void onAnimationRepeat(Animator animation) {
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      this.callback.onStart();
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      this.callback.onProgress(animation.getAnimatedFraction());
   }
}
