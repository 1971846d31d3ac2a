/*
 * Inset listener that pads a view by the system bar insets at its sides and bottom, and sets its
 * height to the bottom inset plus a fixed extra.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.yalantis.ucrop.UCropActivity;

public final class WindowInsetsHeightListener implements OnApplyWindowInsetsListener {
    public final int extraHeight;

    @Override
    @NonNull
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        Bitmap.CompressFormat format = UCropActivity.L;

        Insets navigation = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Apply the left, right and bottom system bar insets as padding; the top padding is cleared
        v.setPaddingRelative(navigation.left, 0, navigation.right, navigation.bottom);

        ViewGroup.LayoutParams mlp = v.getLayoutParams();
        // E.g. a 48 px bottom bar with extraHeight 56 gives a height of 104 px.
        int margin = navigation.bottom + extraHeight;

        // Layout params are reassigned only when the height changes, which avoids a new layout
        // pass on every inset dispatch.
        if (mlp.height != margin) {
            mlp.height = margin;
            v.setLayoutParams(mlp);
        }

        // Insets are returned unconsumed so other views still receive them.
        return insets;
    }

    public WindowInsetsHeightListener(int extraHeight) {
        this.extraHeight = extraHeight;
    }
}
