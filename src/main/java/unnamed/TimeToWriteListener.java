/*
 * One untyped field serves two unrelated jobs. As a time picker listener, the field is the
 * notification settings activity: the chosen reminder time is stored on it, saved to preferences,
 * and the alarm is rescheduled. convertSyncDates reads the same field as a SimpleDateFormat and
 * rewrites date-text sync ids in a table as epoch milliseconds. The no-argument constructor leaves
 * the field null, so it must be assigned before either method runs.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.brreceivers.TimeToWriteAlarmBrReceiver;
import com.valtalio.Diaro.settings.TimeToWriteNotificationActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public final class TimeToWriteListener implements TimeSetListener {

    public Object target;

    public TimeToWriteListener() {}

    public TimeToWriteListener(TimeToWriteNotificationActivity timeToWriteNotificationActivity) {
        this.target = timeToWriteNotificationActivity;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        TimeToWriteNotificationActivity timeToWriteNotificationActivity = (TimeToWriteNotificationActivity) this.target;
        // Picking the time already set returns early, leaving the view, the preference and the
        // alarm untouched.
        if (timeToWriteNotificationActivity.hour == hour && timeToWriteNotificationActivity.minute == minute) {
            return;
        }
        timeToWriteNotificationActivity.hour = hour;
        timeToWriteNotificationActivity.minute = minute;
        timeToWriteNotificationActivity.timeView.setText(new DateTime().withTime(timeToWriteNotificationActivity.hour,
                timeToWriteNotificationActivity.minute,
                0,
                0).toString(AppUtils2.timePattern()));
        // The stored millis keep today's date and the current seconds and millis, with only the
        // hour and minute replaced.
        DateTime dateTime = new DateTime().withHourOfDay(timeToWriteNotificationActivity.hour).withMinuteOfHour(timeToWriteNotificationActivity.minute);
        MyApp.instance.preferences.edit().putLong("diaro.ttw_notification_time", dateTime.getMillis()).apply();
        // The alarm is rescheduled only after the new preference value has been applied.
        TimeToWriteAlarmBrReceiver.scheduleAlarm();
    }

    public void convertSyncDates(String table) {
        // Selects uid and sync_id for rows whose sync_id differs from the empty-string argument.
        Cursor cursor = MyApp.instance.databaseManager.getDatabase().query(table, new String[]{"uid", "sync_id"}, new String[]{""}, "WHERE sync_id!=?");
        cursor.getCount();
        int uidIndex = cursor.getColumnIndex("uid");
        int syncIdIndex = cursor.getColumnIndex("sync_id");
        while (cursor.moveToNext()) {
            // Null or empty sync ids are skipped.
            if (StringUtils.isNotEmpty(cursor.getString(syncIdIndex))) {
                ContentValues contentValues = new ContentValues();
                // A sync_id the format cannot parse leaves that row unchanged, and the loop moves
                // on.
                try {
                    contentValues.put("sync_id",
                            Long.valueOf(((SimpleDateFormat) this.target).parse(cursor.getString(syncIdIndex)).getTime()));
                    // Each row is updated by its uid, with the parsed time stored as a Long.
                    MyApp.instance.databaseManager.getDatabase().update(table,
                            cursor.getString(uidIndex),
                            contentValues);
                } catch (ParseException unused) {
                }
            }
        }
        cursor.close();
    }
}
