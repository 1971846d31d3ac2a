/*
 * Static helpers over the platform window-insets API: one builds an animation Bounds from lower
 * and upper insets, the other sets whether inset types are visible on a WindowInsets.Builder. Both
 * need API 30 or later.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

public abstract class InsetsHelper {

    public static WindowInsetsAnimation.Bounds newBounds(Insets min, Insets max) {
        return new WindowInsetsAnimation.Bounds(min, max);
    }

    public static void setVisibility(WindowInsets.Builder builder, int type, boolean visible) {
        builder.setVisible(type, visible);
    }
}
