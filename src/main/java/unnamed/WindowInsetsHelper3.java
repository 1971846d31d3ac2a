package unnamed;

import android.util.CloseGuard;
import android.view.WindowInsets;
import android.view.WindowMetrics;

/**
 * Thin wrappers around platform calls found only on newer API levels.
 */
public abstract class WindowInsetsHelper3 {
    public static WindowInsets windowInsetsOf(WindowMetrics metrics) {
        return metrics.getWindowInsets();
    }

    public static void warnIfNotClosed(CloseGuard guard) {
        guard.warnIfOpen();
    }
}
