/*
 * Keeps a view's bottom margin clear of the system bars each time window insets are applied. The
 * margin is set to the bar inset plus the fixed offset given at construction, and the insets are
 * returned unconsumed so other views still receive them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BottomInsetsListener implements OnApplyWindowInsetsListener {
    public final int bottomOffset;

    public BottomInsetsListener(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // The cast needs layout params that support margins. Any other kind of params throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Example: a 48 px bottom bar and an offset of 16 give a margin of 64.
        marginLayoutParams.bottomMargin = insets.bottom + this.bottomOffset;
        v.setLayoutParams(marginLayoutParams);
        return windowInsetsCompat;
    }
}
