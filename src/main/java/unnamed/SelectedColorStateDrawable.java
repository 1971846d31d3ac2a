/*
 * State-list drawable that draws the same base drawable in every state and tints it with a fixed
 * colour, using SRC_ATOP, only while the selected state is set.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class SelectedColorStateDrawable extends StateListDrawable {
    public final int selectedColor;

    public SelectedColorStateDrawable(Drawable baseDrawable, int selectedColor) {
        this.selectedColor = selectedColor;
        final int[] stateSelected = new int[]{android.R.attr.state_selected};
        final int[] stateEmpty = new int[0];
        addState(stateSelected, baseDrawable);
        // The empty state set matches any state, so it must come after the selected entry; as both
        // entries share one drawable, the colour filter alone marks selection.
        addState(stateEmpty, baseDrawable);
    }

    @Override
    public boolean isStateful() {
        // Always reporting stateful makes the drawable receive onStateChange calls.
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean isSelected = false;
        for (int state1 : stateSet) {
            if (state1 == android.R.attr.state_selected) {
                isSelected = true;
            }
        }

        if (isSelected) {
            setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
        return super.onStateChange(stateSet);
    }
}
