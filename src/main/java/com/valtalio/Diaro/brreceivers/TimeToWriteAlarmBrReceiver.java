/*
 * Shows a daily reminder to write and keeps the next reminder scheduled. Each alarm broadcast runs
 * onReceive, which posts a notification that opens a new entry in the editor. It skips the
 * notification only when the smart-reminder preference is on and hasEntriesToday finds a
 * non-archived entry dated today. In every case onReceive then calls scheduleAlarm. That method
 * cancels the pending alarm and sets a single alarm for the next enabled weekday, so the reminder
 * repeats only because each firing schedules the next.
 */
package com.valtalio.Diaro.brreceivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.ViewEdit.ActivityEntryViewEdit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class TimeToWriteAlarmBrReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean showNotification = false;

        // With the smart reminder on, which is the default, the notification is skipped on days
        // that already have an entry.
        if (MyApp.instance.preferences.getBoolean("diaro.ttw_notification_smart_reminder", true)) {
            if (TimeToWriteAlarmBrReceiver.hasEntriesToday()) {
                showNotification = false;
            } else {
                showNotification = true;
            }
        } else {
            showNotification = true;
        }

        if (showNotification) {
            Intent newEntryIntent = new Intent(MyApp.instance, ActivityEntryViewEdit.class);
            newEntryIntent.setAction("ACTION_NEW");
            newEntryIntent.putExtra("entryUID", "");
            newEntryIntent.putExtra("goToEditMode", true);
            newEntryIntent.putExtra("openedFromWidget", true);
            // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent for the notification
            // and replaces its extras each time.
            PendingIntent contentPI = PendingIntent.getActivity(MyApp.instance, 0, newEntryIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApp.instance, "DiaroNotificationsChannel");
            NotificationCompat.Builder configuredBuilder = builder.setAutoCancel(true).setContentIntent(contentPI)
                    .setSmallIcon(R.drawable.ic_stat_diaro_icon);

            // Greeting depends on the time of day
            String title = MyApp.instance.getText(R.string.notification_hello_default).toString();
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Hours 0–11 give the morning greeting, 12–15 the afternoon one, and 16–23 the evening
            // greeting followed by the how-was-your-day text. For example, 17:30 gives the evening
            // form.
            if (hour >= 0 && hour < 12) {
                title = MyApp.instance.getText(R.string.notification_hello_good_morning).toString();
            } else if (12 <= hour && hour < 16) {
                title = MyApp.instance.getText(R.string.notification_hello_good_afternoon).toString();
            } else if (16 <= hour && hour < 25) {
                CharSequence goodEvening = MyApp.instance.getText(R.string.notification_hello_good_evening);
                CharSequence howWasYourDay = MyApp.instance.getText(R.string.notification_how_was_your_day);
                title = goodEvening + " " + howWasYourDay;
            }
            configuredBuilder.setContentTitle(title)
                    .setContentText(MyApp.instance.getText(R.string.notification_reminder_text));

            // The mute preference defaults to false, so the system's default sound plays unless
            // the user turns it off.
            if (MyApp.instance.preferences.getBoolean("diaro.ttw_notification_mute_sound", false)) {
                builder.setSound(null);
            } else {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }

            // Because the id is fixed at 2, a new reminder replaces one that is still showing
            // instead of stacking.
            MyApp.instance.notifications.notificationManager.notify(2, builder.build());
        }

        // Rescheduling runs whether or not a notification was shown, so the chain of one-shot
        // alarms continues.
        scheduleAlarm();
    }

    /**
     * Builds today's range from local midnight to one millisecond before the next midnight, then
     * asks for the uid of a non-archived entry dated inside it. An empty string as the result
     * counts as no entry.
     */
    public static boolean hasEntriesToday() {
        DateTime startTimeDT = new DateTime().withTimeAtStartOfDay();
        long startTime = startTimeDT.getMillis();
        long endTime = startTimeDT.plusDays(1).getMillis() - 1;

        String whereString = "WHERE archived=0";
        if (startTime > 0) {
            whereString += " AND date>=" + startTime;
        }
        if (endTime > 0) {
            whereString += " AND date<=" + endTime;
        }

        String entryUid = MyApp.instance.databaseManager.getDatabase().getValue("diaro_entries", "uid", whereString, null);

        if (entryUid.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Finds the next day whose weekday is enabled and whose reminder time is still ahead, then
     * sets a one-shot wake-up alarm at that time.
     */
    public static void scheduleAlarm() {
        Intent i = new Intent(MyApp.instance, TimeToWriteAlarmBrReceiver.class);
        // Request code 1 and the same target class make this the same PendingIntent as the one set
        // below. Cancelling it therefore removes any earlier alarm, so turning the reminder off or
        // clearing the weekday list leaves no alarm set.
        PendingIntent ttwPI = PendingIntent.getBroadcast(MyApp.instance, 1, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) MyApp.instance.getSystemService(Context.ALARM_SERVICE);
        am.cancel(ttwPI);

        if (!MyApp.instance.preferences.getBoolean("diaro.ttw_notification_enabled", true)) {
            return;
        }

        // Weekdays use Calendar numbering (1 = Sunday … 7 = Saturday), separated by commas: the
        // loop below turns Joda's day (1 = Monday) into it. An empty list schedules nothing.
        String ttw_notification_weekdays = MyApp.instance.preferences.getString("diaro.ttw_notification_weekdays", "1,2,3,4,5,6,7");
        if (ttw_notification_weekdays.equals("")) {
            return;
        }
        ArrayList<String> weekDaysArr = new ArrayList<>(Arrays.asList(ttw_notification_weekdays.split(",")));

        // The reminder time defaults to 20:00. A stored time supplies only its hour and minute.
        int taHour = 20;
        int taMin = 0;

        long alarmTimeLong = MyApp.instance.preferences.getLong("diaro.ttw_notification_time", 0);

        if (alarmTimeLong > 0) {
            DateTime dt = new DateTime(alarmTimeLong);
            taHour = dt.getHourOfDay();
            taMin = dt.getMinuteOfHour();
        }

        DateTime dtNow = new DateTime();

        int hourNow = dtNow.getHourOfDay();
        int minNow = dtNow.getMinuteOfHour();
        int weekdayNow = dtNow.getDayOfWeek();
        // Joda counts Monday=1 through Sunday=7, and adding one gives Calendar numbering. Sunday
        // wraps to DateTimeConstants.MONDAY, which is 1, the same number Calendar uses for Sunday.
        int weekdayNext = weekdayNow + 1;
        if (weekdayNow == DateTimeConstants.SUNDAY) {
            weekdayNext = DateTimeConstants.MONDAY;
        }
        int controlIndex = 0;
        while (true) {
            if (weekDaysArr.contains(String.valueOf(weekdayNext))) {
                // Today qualifies only if the alarm time is still ahead. Any later enabled day
                // qualifies at once, because controlIndex is then above zero. For example, on
                // Wednesday at 21:00 with a 20:00 alarm and all days listed, today is skipped and
                // the loop stops on Thursday.
                if ((controlIndex > 0)
                        || ((taHour > hourNow) || ((taHour == hourNow) && (taMin > minNow)))) {
                    break;
                }
            }
            // plusDays keeps the current time of day, but only the date matters here, since
            // withTime replaces the time below.
            dtNow = dtNow.plusDays(1);
            weekdayNow = dtNow.getDayOfWeek();
            weekdayNext = weekdayNow + 1;

            if (weekdayNow == DateTimeConstants.SUNDAY) {
                weekdayNext = DateTimeConstants.MONDAY;
            }
            controlIndex++;
        }

        DateTime dtFinal;
        try {
            // If that local time does not exist on the day, as in a daylight-saving gap, Joda
            // throws and the alarm is set one hour later.
            dtFinal = dtNow.withTime(taHour, taMin, 0, 0);
        } catch (Exception exc) {
            dtFinal = dtNow.withTime(taHour + 1, taMin, 0, 0);
        }

        AlarmManager a = (AlarmManager) MyApp.instance.getSystemService(Context.ALARM_SERVICE);
        Intent ii = new Intent(MyApp.instance, TimeToWriteAlarmBrReceiver.class);
        PendingIntent ppii = PendingIntent.getBroadcast(MyApp.instance, 1, ii,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // set fires once and does not repeat.
        a.set(AlarmManager.RTC_WAKEUP, dtFinal.getMillis(), ppii);
    }
}
