/*
 * Window-insets listener that holds a view's margin params and two offsets. On each insets pass it
 * hands them, together with the view and the insets, to SearchView.b and returns whatever insets
 * that call returns. The two offsets are fixed at construction and never change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewGroup.MarginLayoutParams marginParams;
    public final int topOffset;
    public final int bottomOffset;

    public SearchViewInsetsListener(ViewGroup.MarginLayoutParams marginParams, int topOffset,
                             int bottomOffset) {
        this.marginParams = marginParams;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int top = this.topOffset;
        int bottom = this.bottomOffset;
        return SearchView.b(this.marginParams, top, bottom, view, windowInsets);
    }
}
