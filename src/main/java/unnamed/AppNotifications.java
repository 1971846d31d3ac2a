/*
 * Gets the system notification service and registers the app's channel at default importance
 * before building NotificationController, so the channel exists for it.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

/**
 * The app's notifications: the channel they are posted in and the quick-entry notification.
 */
public final class AppNotifications {
    public final NotificationManager notificationManager;
    public final NotificationController notificationController;

    public AppNotifications() {
        notificationManager = (NotificationManager) MyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel("DiaroNotificationsChannel", MyApp.instance.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // Created last: the controller receives this object, whose manager and channel are already
        // set.
        notificationController = new NotificationController(this);
    }
}
