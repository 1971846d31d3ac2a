/*
 * Builds a styled toast without showing it. It inflates the toast layout, tints the nine-patch
 * frame with the background colour, and shows or hides the icon. The icon, when shown, and the
 * text share one colour, and the text uses a condensed typeface at 16 sp. The shown code reports a
 * null icon requested with withIcon and returns null. lastToast is the only state shared between
 * calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.valtalio.Diaro.R;

public abstract class ToastHelper {

    /**
     * Created once when the class loads and shared by every toast.
     */
    public static final Typeface condensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static final int textSize = 16;
    public static final boolean tintIcon = true;
    public static final boolean allowStacking = true;
    /**
     * Holds the most recently built toast in the non-stacking branch, so the next call can cancel
     * it.
     */
    public static Toast lastToast = null;

    public static Toast makeToast(Context context, CharSequence text, Drawable icon, int backgroundColor, int iconTextColor, boolean withIcon) {
        // The empty-text toast only supplies the Toast object; its view is replaced with the
        // custom layout below.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        ImageView iconView = layout.findViewById(R.id.toast_icon);
        TextView textView = layout.findViewById(R.id.toast_text);
        // The cast requires the toast_frame resource to be a nine-patch; SRC_IN keeps the frame's
        // shape and replaces its colour.
        NinePatchDrawable background = (NinePatchDrawable) AppCompatResources.getDrawable(context, R.drawable.toast_frame);
        background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
        layout.setBackground(background);
        if (withIcon) {
            // Returns null after reporting, so callers that pass withIcon as true must handle a
            // null toast.
            if (icon == null) {
                ArgumentErrors.report("Avoid passing 'icon' as null if 'withIcon' is set to true");
                return null;
            }
            if (tintIcon) {
                // The colour filter is set on the caller's drawable object itself, not on a copy.
                icon.setColorFilter(iconTextColor, PorterDuff.Mode.SRC_IN);
            }
            iconView.setBackground(icon);
        } else {
            // GONE frees the icon's space, so the text takes the whole width.
            iconView.setVisibility(View.GONE);
        }
        textView.setText(text);
        textView.setTextColor(iconTextColor);
        textView.setTypeface(condensedTypeface);
        // Scaled pixels make the size follow the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        toast.setView(layout);
        if (!allowStacking) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }
        return toast;
    }
}
