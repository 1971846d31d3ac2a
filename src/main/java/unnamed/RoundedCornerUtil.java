/*
 * Helper that returns the window's rounded corner at position 0, which the platform defines as
 * top-left; the result is null when the display reports no rounded corner there.
 */
package unnamed;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class RoundedCornerUtil {
    public static RoundedCorner getFirstRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }
}
