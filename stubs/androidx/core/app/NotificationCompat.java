// Stand-in for androidx.core's NotificationCompat (androidx.core is not served): its Builder hands
// each call on to the platform's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            // The platform constructor with a channel id exists only from API 26, so this fails
            // below that level, where the library's builder still works.
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setContentInfo(CharSequence info) {
            builder.setContentInfo(info);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setUsesChronometer(boolean uses) {
            builder.setUsesChronometer(uses);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
