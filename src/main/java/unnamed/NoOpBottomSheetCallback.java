/*
 * Bottom sheet callback whose slide and state-change handlers do nothing, for use where a
 * BottomSheetCallback must be supplied but neither event needs handling.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class NoOpBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
   @Override
   public final void onSlide(View bottomSheet, float slideOffset) {
   }

   @Override
   public final void onStateChanged(View bottomSheet, int newState) {
   }
}
