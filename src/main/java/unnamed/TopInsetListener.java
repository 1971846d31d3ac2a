/*
 * Keeps a view clear of the system bars by setting its top margin to the bars' top inset plus a
 * fixed extra amount, each time insets are applied.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TopInsetListener implements OnApplyWindowInsetsListener {
    public final int extraTopMargin;

    public TopInsetListener(int i) {
        this.extraTopMargin = i;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // The view's layout params must be MarginLayoutParams, or this cast fails.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, a 24 px top inset with extraTopMargin 8 gives a margin of 32. The margin is
        // replaced rather than added to, so repeated inset passes don't pile up.
        marginLayoutParams.topMargin = insets.top + this.extraTopMargin;
        view.setLayoutParams(marginLayoutParams);
        // The insets are returned unconsumed, so other views still receive them.
        return windowInsetsCompat;
    }
}
