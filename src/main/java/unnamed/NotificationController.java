/*
 * Posts an ongoing, silent notification that opens the main screen in new-entry mode when tapped.
 * It is shown at construction only if the diaro.notification preference is true, which defaults to
 * false. show can be called again to repost it.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.Diaro;

public final class NotificationController {
    public final AppNotifications activity;

    public NotificationController(AppNotifications delegate) {
        this.activity = delegate;
        if (MyApp.instance.preferences.getBoolean("diaro.notification", false)) {
            show();
        }
    }

    public final void show() {
        Intent intent = new Intent(MyApp.instance, Diaro.class);
        intent.setAction("ACTION_NEW");
        intent.putExtra("widget", true);
        PendingIntent activity = PendingIntent.getActivity(MyApp.instance, 0, intent, 201326592);
        NotificationCompat.Builder sound = new NotificationCompat.Builder(MyApp.instance, "DiaroNotificationsChannel").setContentIntent(activity).setSmallIcon(R.drawable.ic_stat_diaro_icon).setContentTitle(MyApp.instance.getText(R.string.app_title)).setContentText(MyApp.instance.getText(R.string.app_notification)).setOngoing(true).setSound(null);
        // The fixed id 1 means each call replaces the earlier notification instead of adding
        // another one.
        this.activity.notificationManager.notify(1, sound.build());
    }
}
