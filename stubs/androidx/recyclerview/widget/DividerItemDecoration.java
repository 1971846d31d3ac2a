// Stand-in for androidx.recyclerview's DividerItemDecoration: a thin line between the items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * Ignores both arguments; the library takes the theme's divider and uses the orientation.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }

    @Override
    void decorate(RecyclerView view) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(0x1F000000);
        line.setSize(1, 1);
        view.setDividerDrawable(line);
        view.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
