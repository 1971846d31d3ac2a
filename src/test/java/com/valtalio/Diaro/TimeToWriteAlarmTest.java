/*
 * Runs the daily writing reminder through Robolectric twice: with no entry dated today it must
 * post notification 2, whose tap opens a blank entry in edit mode; after a row dated now is
 * inserted, it must post nothing.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;

import com.valtalio.Diaro.ViewEdit.ActivityEntryViewEdit;
import com.valtalio.Diaro.brreceivers.TimeToWriteAlarmBrReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The time-to-write alarm: it reminds only on a day without an entry, its tap opens a new entry, and it arms itself again. */
@RunWith(RobolectricTestRunner.class)
public class TimeToWriteAlarmTest {

    @Test
    public void remindsOnlyOnADayWithoutEntryAndItsTapOpensANewEntry() throws Exception {
        MyApp app = MyApp.instance;
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Arms the first alarm; without it fireAlarm finds none and fails at its assertNotNull.
        TimeToWriteAlarmBrReceiver.scheduleAlarm();

        fireAlarm();
        assertNotNull(shadowOf(notifications).getNotification(2));
        shadowOf(notifications).getNotification(2).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        ActivityEntryViewEdit opened = Robolectric.buildActivity(ActivityEntryViewEdit.class, tapped).setup().get();
        Screen.settle();
        // A null row UID means the activity started a new entry rather than loading a stored one.
        assertNull(opened.getCurrentFragmentEntry().mRowUID);
        assertTrue(opened.getCurrentFragmentEntry().inEditMode);

        // Clears the first notification, so the later null check sees only what the second
        // delivery posts.
        notifications.cancelAll();
        ContentValues entry = new ContentValues();
        entry.put("uid", "written-today");
        entry.put("date", System.currentTimeMillis());
        app.databaseManager.insertRow("diaro_entries", entry);
        fireAlarm();
        assertNull(shadowOf(notifications).getNotification(2));
    }

    /** Delivers the armed alarm to its receiver; the receiver must have armed the next one. */
    private static void fireAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf(MyApp.instance.getSystemService(AlarmManager.class));
        // getNextScheduledAlarm removes the alarm from the shadow's list, so the peek below sees
        // only an alarm the receiver armed while handling this one.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        alarm.operation.send();
        Screen.settle();
        assertNotNull(alarms.peekNextScheduledAlarm());
    }
}
