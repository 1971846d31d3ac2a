/*
 * Thin static wrappers around platform calls: starting the sync service in the foreground, mapping
 * two view inspector properties, asking for the recommended accessibility timeout, and building
 * touch delegate info from a map.
 */
package unnamed;

import android.app.Notification;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.PropertyMapper;

import com.valtalio.Diaro.storage.dropbox.SyncService;

import java.util.Map;

public abstract class CompatHelpers {
    public static void startForegroundNotification(SyncService syncService, Notification notification) {
        // 4 is the notification id, and the third argument is the foreground service type flags of
        // this startForeground overload.
        syncService.startForeground(4, notification, 1);
    }

    public static int mapMeasureWithLargestChild(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapBoolean("measureWithLargestChild", i);
    }

    public static int getAccessibilityTimeout(AccessibilityManager accessibilityManager) {
        // 10000 ms is the default, which the manager may lengthen from user settings; the second
        // argument is the content flags.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }
}
