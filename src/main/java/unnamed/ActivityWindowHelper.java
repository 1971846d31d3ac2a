/*
 * Static helper that makes an activity's window show above the lock screen.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityWindowHelper {
    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
