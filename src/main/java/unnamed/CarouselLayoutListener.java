/*
 * Forwards every layout change of the watched view, with its new and old bounds, to the static
 * CarouselLayoutManager.b together with the stored layout manager.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
   public final CarouselLayoutManager layoutManager;

   public CarouselLayoutListener(CarouselLayoutManager layoutManager) {
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      CarouselLayoutManager.b(this.layoutManager, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
   }
}
