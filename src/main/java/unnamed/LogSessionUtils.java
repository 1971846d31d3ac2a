/*
 * True when the given media log session id equals the platform's no-session constant.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public abstract class LogSessionUtils {
    public static boolean isNoSession(LogSessionId logSessionId) {
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
