/*
 * Paints a swatch view with each color a picker reports, whether the change came from the user or
 * from dragging.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ColorIndicatorListener implements ColorChangeListener {
    public final View indicatorView;

    public ColorIndicatorListener(PopupHolder popupHolder, View view, TextView textView) {
        this.indicatorView = view;
    }

    @Override
    public final void onColorChanged(int color, boolean fromUser, boolean draging) {
        this.indicatorView.setBackgroundColor(color);
    }
}
