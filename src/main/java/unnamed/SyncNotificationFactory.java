/*
 * Builds the ongoing notification shown while sync runs. Tapping it opens an activity, a stop
 * action sends a broadcast to the stop-sync listener, and the text comes from the sync manager's
 * current status. The session manager's sync task must exist when this is called, since its
 * timestamp is read.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.Diaro;
import com.valtalio.Diaro.notifications.SyncNotification;

/**
 * Sync notification builder class.
 */
public final class SyncNotificationFactory {

    public static Notification buildSyncNotification() {

        Intent intent = new Intent(MyApp.instance, Diaro.class);
        intent.putExtra("skip_sc", true);
        // Android requires a mutability flag on newer API levels; FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching PendingIntent instead of keeping the old ones.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.instance, 26, intent, flags);

        Intent intentStop = new Intent(MyApp.instance, SyncNotification.StopSyncButtonListener.class);
        PendingIntent pendingIntentStop = PendingIntent.getBroadcast(MyApp.instance, 0, intentStop, flags);

        // Together with setUsesChronometer, setWhen makes the notification count elapsed time from
        // the sync task's start timestamp.
        NotificationCompat.Builder b = new NotificationCompat.Builder(MyApp.instance, "DiaroNotificationsChannel")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_stat_sync)
                .setContentTitle(MyApp.instance.getString(R.string.diaro_sync))
                .setUsesChronometer(true)
                .setWhen(MyApp.instance.sessionManager.dropboxSyncTask.timestamp)
                .addAction(R.drawable.ic_stop_grey600_32dp, MyApp.instance.getString(R.string.stop_sync), pendingIntentStop);
        // Status text and detail are read once per build, so the notification has to be rebuilt to
        // show newer status.
        b.setContentText(MyApp.instance.databaseManager.getSyncManager().getStatusText());
        b.setContentInfo(MyApp.instance.databaseManager.getSyncManager().statusDetail);
        // An ongoing notification cannot be swiped away while sync runs, and a null sound keeps
        // rebuilds silent.
        b.setOngoing(true);
        b.setSound(null);
        Notification notification = b.build();
        notification.getClass();

        return notification;
    }
}
