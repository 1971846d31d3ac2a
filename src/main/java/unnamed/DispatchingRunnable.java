/*
 * Runnable that picks its action by kind: 0 prepares and shows an AnchoredPopupWindow held as
 * target, and any other value shows target, a String, as an error toast.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

public final class DispatchingRunnable implements Runnable
{
    public final int kind;
    public final Object target;

    public DispatchingRunnable(Object obj, int i)
    {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run()
    {
        int i = this.kind;
        Object obj = this.target;
        switch(i)
        {
            case 0:
                AnchoredPopupWindow popup = (AnchoredPopupWindow) obj;
                // The layout listener is registered on every run with kind 0, before the showing
                // check, so repeated runs add further listeners.
                popup.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupGlobalLayoutListener(popup));
                // Show only while the anchor is still attached to a window
                if(!popup.isShowing())
                {
                    View view = popup.anchorView;
                    // Without a window token showAtLocation would fail with a bad token error; a
                    // null anchor view also lands here and is skipped.
                    if((view != null ? view.getWindowToken() : null) != null)
                    {
                        popup.showAtLocation(popup.anchorView, 0, 0, 0);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every kind other than 0 comes here, so target must then be a String or the cast
                // throws.
                String str = (String) obj;
                MyApp myApp = MyApp.instance;
                Typeface typeface = ToastHelper.condensedTypeface;
                // Uses the application instance as context, so the toast does not depend on any
                // activity still being alive.
                ToastHelper.makeToast(myApp, str, AppCompatResources.getDrawable(myApp, R.drawable.ic_clear_white_24dp), ContextCompat.getColor(myApp, R.color.errorColor), ContextCompat.getColor(myApp, R.color.defaultTextColor), true).show();
                return;
        }
    }
}
