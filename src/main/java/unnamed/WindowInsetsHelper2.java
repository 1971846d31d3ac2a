package unnamed;

import android.view.WindowInsetsController;

abstract public class WindowInsetsHelper2 {
    /**
     * Passes zero for both appearance and mask; the controller must be non-null.
     */
    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
}
