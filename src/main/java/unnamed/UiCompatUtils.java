/*
 * Static helpers: one sets a BottomAppBar's ambient outline shadow color to 0, which is fully
 * transparent; the other tests a SliceItem for the credentials pending-intent hint.
 */
package unnamed;

import android.app.slice.SliceItem;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class UiCompatUtils {
  public static void clearOutlineShadow(BottomAppBar bab) {
    bab.setOutlineAmbientShadowColor(0);
  }

  public static boolean isPendingIntentSlice(SliceItem itemInSlice) {
    return itemInSlice.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_PENDING_INTENT");
  }
}
