/*
 * Dismisses the PopupWindow in the holder on click; the holder is read at click time, so it may be
 * filled after construction.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {
   public final ObjectHolder popupHolder;

   public PopupDismissListener(ObjectHolder popupHolder) {
      this.popupHolder = popupHolder;
   }

   @Override
   public final void onClick(View view) {
      ((PopupWindow)this.popupHolder.target).dismiss();
   }
}
