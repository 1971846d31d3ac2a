/*
 * Asks ActivityManager for the latest exit record of the named package, across all processes (pid
 * 0), at most one entry.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public abstract class ProcessExitReasons {
    public static List getExitReasons(ActivityManager activityManager, String str) {
        return activityManager.getHistoricalProcessExitReasons(str, 0, 1);
    }
}
