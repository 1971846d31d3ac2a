/*
 * Plain mutable holder for two RectF bounds and two float scale factors.
 */
package unnamed;

import android.graphics.RectF;

public final class TransitionBounds {
   public RectF sourceRect;
   public RectF targetRect;
   public float scaleX;
   public float scaleY;
}
