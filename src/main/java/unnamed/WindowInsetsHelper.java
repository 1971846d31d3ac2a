/*
 * Static helpers, each forwarding its arguments to one framework method and returning that
 * method's result. The class is abstract and has no instance members.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.util.CloseGuard;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.WindowMetrics;
import android.view.animation.Interpolator;

import java.util.List;

// Wrappers for API 30+ framework calls.
public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation createInsetsAnimation(int mask, Interpolator interpolator, long durationMillis) {
        // The mask selects which inset types the animation covers. The interpolator and duration
        // in milliseconds set its timing.
        return new WindowInsetsAnimation(mask, interpolator, durationMillis);
    }

    public static void setInsets(WindowInsets.Builder builder, int mask, Insets insets) {
        builder.setInsets(mask, insets);
    }

    public static List getExitReasons(ActivityManager manager) {
        // A null package with pid 0 and a maximum of 0 requests every recorded exit reason for the
        // calling app's own package.
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        // Appearance and mask are both 0, and the controller changes only the appearance bits
        // named in the mask.
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    public static WindowInsets windowInsetsOf(WindowMetrics metrics) {
        return metrics.getWindowInsets();
    }

    public static void warnIfNotClosed(CloseGuard guard) {
        // The guard logs a warning if it is still open.
        guard.warnIfOpen();
    }
}
