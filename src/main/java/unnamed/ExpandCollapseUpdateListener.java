/*
 * Forwards each animation frame to ExpandCollapseAnimationHelper.a, together with the helper and
 * the bounds Rect given at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ExpandCollapseAnimationHelper;

public final class ExpandCollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final ExpandCollapseAnimationHelper helper;
  public final Rect bounds;

  public ExpandCollapseUpdateListener(ExpandCollapseAnimationHelper helper, Rect bounds) {
    this.helper = helper;
    // Keeps the caller's Rect reference rather than a copy, so its later changes reach every
    // frame.
    this.bounds = bounds;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    ExpandCollapseAnimationHelper.a(this.helper, this.bounds, animator);
  }
}
