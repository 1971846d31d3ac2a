/*
 * Drives the program's settings screens end to end under Robolectric: appearance, language, PIN
 * lock, notifications, the reminder alarm, the home-screen widget, sync flags and the service's
 * photo scan. Each test starts from a launcher that has already dismissed its welcome screen.
 * Helper methods open the activity started next for a result, click preference rows or dialog
 * options, and close screens. Closing hands a screen's result back to its caller and drives the
 * screen through pause, stop and destroy. A map ties each opened activity to its controller, and
 * assertions read what each choice stored in the launcher's preferences.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.Backup.ActivityBackupRestore;
import com.valtalio.Diaro.Billing.ActivityProVersion;
import com.valtalio.Diaro.Dropbox.DropboxConnect;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Service.MyService;
import com.valtalio.Diaro.ViewEdit.ActivityEntryViewEdit;
import com.valtalio.Diaro.Widget.DiaroWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Settings, lock screen, reminders, notifications and the widget (jobs 23-27, 32, 34). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Locale.getDefault is JVM-wide and outlives one test, so it is captured here and restored by
     * resetLocale after each test.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Kept, not just its activity, so tests can send the launcher to the background and back, or
     * recreate it.
     */
    private ActivityController<Diaro> diaroController;
    private Diaro diaro;
    /**
     * The launcher's preferences, where the settings screens store their choices under keys such
     * as diaro.time_format.
     */
    private SharedPreferences prefs;
    /**
     * The settings root opened most recently; group screens and closeSettings close back into it.
     */
    private Activity settings;
    /**
     * Controller of each activity opened through open, keyed by that activity. close removes the
     * entry and uses it for the lifecycle calls, so closing a screen twice, or one not opened
     * here, throws NullPointerException.
     */
    private final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<>();

    @Before
    public void start() {
        // Entry loading and other AsyncTasks then finish inside Screen.settle, before any
        // assertion runs.
        Screen.inlineTasks();
        // activities of earlier tests were never stopped: the app starts from the background
        ReflectionHelpers.setStaticField(DiaroState.class, "startedActivities", 0);
        // setup runs create, start, resume and makes the window visible, as a real launch does.
        diaroController = Robolectric.buildActivity(Diaro.class).setup();
        diaro = diaroController.get();
        prefs = diaro.diaroState.prefs;
        Screen.settle();
        // The first start opens a welcome screen for a result. Confirming it and closing it leaves
        // each test at the launcher's list.
        Activity welcome = open(diaro);
        welcome.findViewById(R.id.OK).performClick();
        close(diaro, welcome);
    }

    @After
    public void resetLocale() {
        Locale.setDefault(locale);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appearanceChangesTheListAndTheColourRestartsTheProgramAndTheWidget() {
        // The widget exists before the colour change, so the test can check that the change
        // redraws it; createWidget also runs the provider's update.
        int widget = shadowOf(AppWidgetManager.getInstance(diaro)).createWidget(DiaroWidgetProvider.class, R.layout.widget_layout);
        Activity appearance = openGroup("GROUP_APPEARANCE");
        long time = diaro.entriesArrayList.get(0).timeStamp;
        // By default the first list row shows its entry's time in the 12-hour pattern.
        assertEquals(Static.getFormattedDateByTime(time, "hh:mm a"), rowText(R.id.TIME_CELL).getText().toString());

        // The second time format stores 24 and redraws the row in the 24-hour pattern.
        pick(appearance, "TIME_FORMAT", diaro.getString(R.string.time_format_2));
        assertEquals(24, prefs.getInt("diaro.time_format", 0));
        assertEquals(Static.getFormattedDateByTime(time, "HH:mm"), rowText(R.id.TIME_CELL).getText().toString());

        pick(appearance, "TEXT_SIZE", diaro.getString(R.string.settings_view_text_size4));
        assertEquals(3, prefs.getInt("diaro.text_size", 0));
        // The fourth size option stores index 3 and sets the name cell to 15sp. getTextSize
        // returns pixels, so 15sp is multiplied by scaledDensity: at 2.0 that gives 30 px.
        float sp = diaro.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(15 * sp, rowText(R.id.NAME_CELL).getTextSize(), 0.01);

        // the colour: appearance, settings and the list restart in it, and the widget is redrawn
        int green = Color.parseColor(DiaroState.getUIColor(1).colorCode);
        // Choosing a colour stores its name and redraws the widget. It also finishes the
        // appearance screen, which pick then closes into settings.
        pick(appearance, "UI_COLOR", DiaroState.getUIColor(1).colorName);
        assertEquals(DiaroState.getUIColor(1).colorName, prefs.getString("diaro.ui_color", null));
        ImageView bar = shadowOf(AppWidgetManager.getInstance(diaro)).getViewFor(widget).findViewById(R.id.MAIN_IMAGE);
        // Samples one pixel of the bitmap the provider drew; it must be in the chosen colour.
        assertEquals(green, ((BitmapDrawable) bar.getDrawable()).getBitmap().getPixel(100, 25));

        // Settings starts the appearance screen again, and the new one has its action bar in the
        // new colour.
        Activity again = open(settings);
        assertEquals(green, actionBarColour(again));
        // Home finishes the reopened screen. Settings has finished as well by then, and the
        // launcher starts a new settings screen.
        menu(again, android.R.id.home);
        close(settings, again);
        close(diaro, settings);
        Activity settingsAgain = open(diaro);
        // Back from the new settings makes the launcher finish and start itself again. Building
        // that start intent shows the launcher returning in the new colour.
        settingsAgain.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        close(diaro, settingsAgain);
        assertTrue(diaro.isFinishing());
        Intent restart = shadowOf(diaro).getNextStartedActivity();
        assertEquals(green, actionBarColour(Robolectric.buildActivity(Diaro.class, restart).setup().get()));
    }

    @Test
    public void czechAndTaiwaneseLanguagesNameTheMonthsInTheList() {
        // Each case pairs the language's name, as the option row shows it, with its tag. The
        // expected month name comes from the JDK's symbols for that tag.
        String[][] cases = {{"Čeština", "cs"}, {"台灣", "zh-TW"}};
        for (String[] c : cases) {
            Activity appearance = openGroup("GROUP_APPEARANCE");
            pick(appearance, "LOCALE", c[0]);
            // The language applies to a freshly started launcher, whose header must begin with the
            // current month's name and a comma.
            Diaro restarted = Screen.startDiaro();
            String month = new DateFormatSymbols(Locale.forLanguageTag(c[1])).getMonths()[Calendar.getInstance().get(Calendar.MONTH)];
            String header = ((TextView) restarted.findViewById(R.id.HEADER_TEXT)).getText().toString();
            assertTrue(header, header.startsWith(month + ","));
            // The next case opens settings from this restarted launcher.
            diaro = restarted;
        }
    }

    @Test
    public void pinIsSetAskedForWhenTheProgramReturnsAndRemoved() {
        Activity general = openGroup("GROUP_GENERAL");
        // Turning the lock on opens the lock screen, which asks for the PIN and then changes its
        // prompt to ask for it again.
        clickPref(general, "SECURITY_LOCK");
        Activity lock = open(general);
        type(lock, "1234");
        assertEquals(diaro.getString(R.string.settings_diaro_passcode_repeat), Screen.text(lock, R.id.SET_LOCK_TEXT));
        type(lock, "1234");
        // A matching repeat finishes the lock screen, stores the PIN and ticks the checkbox.
        close(general, lock);
        assertEquals("1234", prefs.getString("diaro.passcode", null));
        assertTrue(Screen.checkbox(general, "SECURITY_LOCK").isChecked());
        closeSettings(general);

        // Leaving and returning makes the launcher start the lock screen in enter mode. A wrong
        // PIN keeps it open, and the right one finishes it.
        toBackgroundAndBack();
        lock = open(diaro);
        assertEquals(ActivityLockScreen.MODE_ENTER, lock.getIntent().getIntExtra("mode", -1));
        type(lock, "4321");
        assertFalse(lock.isFinishing());
        type(lock, "1234");
        close(diaro, lock);

        general = openGroup("GROUP_GENERAL");
        // Clicking the ticked lock row opens the lock screen in remove mode. The right PIN clears
        // both the stored PIN and the checkbox.
        clickPref(general, "SECURITY_LOCK");
        lock = open(general);
        assertEquals(ActivityLockScreen.MODE_REMOVE, lock.getIntent().getIntExtra("mode", -1));
        type(lock, "1234");
        close(general, lock);
        assertNull(prefs.getString("diaro.passcode", null));
        assertFalse(Screen.checkbox(general, "SECURITY_LOCK").isChecked());
        closeSettings(general);
        toBackgroundAndBack();
        // With no PIN stored, coming back from the background starts nothing for a result.
        assertNull(shadowOf(diaro).getNextStartedActivityForResult());
    }

    @Test
    public void mismatchedOrWrongPinIsRefusedAndRotationDoesNotLock() {
        Activity general = openGroup("GROUP_GENERAL");
        clickPref(general, "SECURITY_LOCK");
        Activity lock = open(general);
        type(lock, "1234");
        type(lock, "1235");
        // A repeat that differs shows a toast and starts over at the enter prompt, storing
        // nothing.
        assertEquals(diaro.getString(R.string.settings_diaro_passcodes_dont_match), ShadowToast.getTextOfLatestToast());
        assertEquals(diaro.getString(R.string.settings_diaro_passcode_enter), Screen.text(lock, R.id.SET_LOCK_TEXT));
        assertNull(prefs.getString("diaro.passcode", null));
        type(lock, "5555");
        type(lock, "5555");
        close(general, lock);

        // With 5555 set, clicking the row again asks for the current PIN. A wrong one is refused
        // with a toast and leaves the stored PIN.
        clickPref(general, "SECURITY_LOCK");
        lock = open(general);
        type(lock, "1234");
        assertEquals(diaro.getString(R.string.settings_diaro_security_code_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        assertEquals("5555", prefs.getString("diaro.passcode", null));
        // The test finishes the screen itself, because close asserts that the screen is finishing.
        lock.finish();
        close(general, lock);
        closeSettings(general);

        // Recreating the launcher, as a rotation does, must not start the lock screen even though
        // a PIN is set.
        diaroController.recreate();
        assertNull(shadowOf(diaroController.get()).getNextStartedActivityForResult());
    }

    @Test
    public void persistentNotificationIsSwitchedFromGeneralSettings() throws Exception {
        NotificationManager nm = (NotificationManager) diaro.getSystemService(Context.NOTIFICATION_SERVICE);
        Activity general = openGroup("GROUP_GENERAL");
        // Ticking posts notification id 0 with the program's text, and unticking cancels it.
        clickPref(general, "NOTIFICATION");
        assertTrue(prefs.getBoolean("diaro.notification", false));
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals(diaro.getString(R.string.app_notification), shadowOf(n).getContentText().toString());

        clickPref(general, "NOTIFICATION");
        assertFalse(prefs.getBoolean("diaro.notification", true));
        assertNull(shadowOf(nm).getNotification(0));
    }

    @Test
    public void reminderAlarmIsRegisteredForTheChosenDaysAndPostsItsNotification() throws Exception {
        // Starts the program's services first, because the reminder alarm is registered through a
        // broadcast they receive.
        StartProgram.startServices(RuntimeEnvironment.getApplication());
        Activity general = openGroup("GROUP_GENERAL");
        clickPref(general, "TIME_TO_WRITE_NOTIFICATION");
        Activity reminder = open(general);
        // the alarm is inexact: it arrives at some second of the chosen minute
        while (Calendar.getInstance().get(Calendar.SECOND) == 0 || Calendar.getInstance().get(Calendar.SECOND) > 50) {
            // Waits in half-second steps on the real clock until the second is 1 to 50. The picked
            // minute then stays current through the steps below, and the alarm arrives after the
            // minute's first second.
            Thread.sleep(500);
        }
        Calendar now = Calendar.getInstance();
        TimePicker picker = reminder.findViewById(R.id.TIMEPICKER);
        picker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(now.get(Calendar.MINUTE));
        // Advances the looper's clock by 1.1 s, so anything the time change posted with a delay up
        // to that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Weekday buttons are tagged with Calendar.DAY_OF_WEEK values, 1 (Sunday) to 7. All days
        // start chosen, so this click takes today out.
        View today = reminder.findViewById(R.id.WEEKDAYS).findViewWithTag(String.valueOf(now.get(Calendar.DAY_OF_WEEK)));
        today.performClick();
        Screen.settle();

        AlarmManager am = (AlarmManager) diaro.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // The alarm repeats daily. The check compares minutes of the day: 14:05, for example,
        // gives 14 × 60 + 5 = 845.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE), at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        NotificationManager nm = (NotificationManager) diaro.getSystemService(Context.NOTIFICATION_SERVICE);
        // Firing the alarm while today is not chosen posts no reminder under id 1.
        alarm.operation.send();
        Screen.settle();
        assertNull("today is not chosen", shadowOf(nm).getNotification(1));

        // Choosing today again and firing the rescheduled alarm posts the reminder.
        today.performClick();
        Screen.settle();
        shadowOf(am).peekNextScheduledAlarm().operation.send();
        Screen.settle();
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull("posted at a second past the minute", n);
        assertEquals(diaro.getString(R.string.notification_reminder_text), shadowOf(n).getContentText().toString());

        // no day chosen: no alarm
        ViewGroup days = reminder.findViewById(R.id.WEEKDAYS);
        // Each click toggles one day. With only today chosen, clicking all seven leaves none
        // chosen, and no alarm stays scheduled.
        for (int i = 1; i <= 7; i++) {
            days.findViewWithTag(String.valueOf(i)).performClick();
        }
        Screen.settle();
        assertNull(shadowOf(am).peekNextScheduledAlarm());
    }

    @Test
    public void reminderDeliveredMinutesLateStillPostsItsNotification() throws Exception {
        StartProgram.startServices(RuntimeEnvironment.getApplication());
        // Stores a reminder time five minutes in the past, then asks the service to register it.
        prefs.edit().putLong("diaro.ttw_notification_time", System.currentTimeMillis() - 5 * 60 * 1000).commit();
        Static.sendDiaroBroadcast(diaro, "BROADCAST_RECEIVER_IN_SERVICE", "DO_REGISTER_TIME_TO_WRITE_NOTIFICATION", null);
        Screen.settle();
        AlarmManager am = (AlarmManager) diaro.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // today's time is past: the first alarm is tomorrow's
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // the inexact alarm arrives five minutes after the chosen time
        alarm.operation.send();
        // Firing now, five minutes after the stored time, still posts reminder id 1.
        Screen.settle();
        NotificationManager nm = (NotificationManager) diaro.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void reminderComesBackAfterARestart() throws Exception {
        // after a restart nothing of the program runs and no alarm is set, until the restart broadcast
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Before the boot broadcast, no service has been started and no alarm is scheduled.
        AlarmManager am = (AlarmManager) diaro.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(am).peekNextScheduledAlarm());
        // After the boot broadcast and a service start, an alarm is scheduled again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screen.settle();
        StartProgram.startServices(RuntimeEnvironment.getApplication());
        assertNotNull(shadowOf(am).peekNextScheduledAlarm());
    }

    @Test
    public void widgetOffersProThenOpensTheProgramAndNewEntries() {
        AppWidgetManager manager = AppWidgetManager.getInstance(diaro);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        // Without the pro version, a new widget shows only its get-pro view, and clicking that
        // view starts the pro screen.
        int id = shadow.createWidget(DiaroWidgetProvider.class, R.layout.widget_layout);
        View view = shadow.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.WIDGET_GET_PRO).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.WIDGET_CONTENT).getVisibility());
        view.findViewById(R.id.WIDGET_GET_PRO).performClick();
        assertEquals(ActivityProVersion.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Turning pro on and broadcasting an update makes the provider show the content view
        // instead.
        Static.turnOnProVersion(diaro, prefs);
        diaro.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        Screen.settle();
        view = shadow.getViewFor(id);
        assertEquals(View.GONE, view.findViewById(R.id.WIDGET_GET_PRO).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.WIDGET_CONTENT).getVisibility());
        assertEquals(Diaro.class.getName(), clicked(view, R.id.APP_ICON).getComponent().getClassName());
        // The three buttons open the entry editor in edit mode for a new entry (empty uid), marked
        // as opened from the widget. Only the photo button asks to select a photo, and only the
        // camera button asks to capture one.
        for (int button : new int[] {R.id.NEW_ENTRY_ICON, R.id.PHOTO_ICON, R.id.CAMERA_ICON}) {
            Intent i = clicked(view, button);
            assertEquals(ActivityEntryViewEdit.class.getName(), i.getComponent().getClassName());
            assertEquals("", i.getStringExtra("entryUID"));
            assertTrue(i.getBooleanExtra("goToEditMode", false) && i.getBooleanExtra("openedFromWidget", false));
            assertEquals(button == R.id.PHOTO_ICON, i.getBooleanExtra("selectPhoto", false));
            assertEquals(button == R.id.CAMERA_ICON, i.getBooleanExtra("capturePhoto", false));
        }
    }

    @Test
    public void settingsRootOpensProBackupAndSupport() {
        // Selects the launcher's settings item by its title, with item id 0.
        menu(diaro, 0, diaro.getString(R.string.settings_header));
        settings = open(diaro);
        Preference pro = ((PreferenceActivity) settings).findPreference("PRO_VERSION");
        assertEquals(diaro.getString(R.string.get_diaro_pro_version), pro.getTitle());
        clickPref(settings, "PRO_VERSION");
        assertEquals(ActivityProVersion.class.getName(), shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Once pro is on, a cancelled result from the pro screen is enough for settings to retitle
        // the row.
        Static.turnOnProVersion(diaro, prefs);
        shadowOf(settings).receiveResult(new Intent(settings, ActivityProVersion.class), Activity.RESULT_CANCELED, null);
        assertEquals(diaro.getString(R.string.diaro_pro_version), pro.getTitle());

        clickPref(settings, "BACKUP_RESTORE");
        // Backup is started for a result, and the test pins its request code to 41.
        ShadowActivity.IntentForResult backup = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ActivityBackupRestore.class.getName(), backup.intent.getComponent().getClassName());
        assertEquals(41, backup.requestCode);

        clickPref(settings, "GROUP_SUPPORT");
        Activity support = open(settings);
        assertEquals("1.0", ((PreferenceActivity) support).findPreference("APP_VERSION").getSummary());
        clickPref(support, "CONTACT_SUPPORT");
        // Contact support starts a chooser. The mail intent wrapped in its EXTRA_INTENT addresses
        // the support address.
        Intent mail = shadowOf(support).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + diaro.getString(R.string.support_email), mail.getDataString());
    }

    @Test
    public void syncFlagsAreStoredAndRuleAutomaticSync() {
        // Sync needs pro and stored Dropbox keys. The active network becomes a connected mobile
        // one.
        Static.turnOnProVersion(diaro, prefs);
        new DropboxConnect(diaro, prefs).storeKeys("key", "secret");
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true);
        // newInstance takes no type name, so the field is written directly.
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf((ConnectivityManager) diaro.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
        Activity sync = openGroup("GROUP_SYNC");
        // Both rows are checkboxes. These clicks turn automatic sync off and Wi-Fi only on,
        // starting from their defaults.
        clickPref(sync, "SYNC_AUTOMATICALLY");
        clickPref(sync, "SYNC_WIFI_ONLY");
        assertFalse(prefs.getBoolean("diaro.sync_automatically", true));
        assertTrue(prefs.getBoolean("diaro.sync_wifi_only", false));

        // a sync that starts stays pending: what runs it belongs to the sync job
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
        // A service created while automatic sync is off starts no sync task.
        MyService service = Robolectric.buildService(MyService.class).create().get();
        assertNull("not automatically", service.dropboxSyncAsync);
        // With automatic sync on, Wi-Fi only and a mobile network, the auto-sync broadcast starts
        // nothing. Clearing Wi-Fi only lets it create the task, which the empty executor keeps
        // from running.
        clickPref(sync, "SYNC_AUTOMATICALLY");
        Static.sendDiaroBroadcast(diaro, "BROADCAST_RECEIVER_IN_SERVICE", "DO_AUTO_SYNC", null);
        Screen.settle();
        assertNull("mobile network, Wi-Fi only", service.dropboxSyncAsync);
        clickPref(sync, "SYNC_WIFI_ONLY");
        Static.sendDiaroBroadcast(diaro, "BROADCAST_RECEIVER_IN_SERVICE", "DO_AUTO_SYNC", null);
        Screen.settle();
        assertNotNull(service.dropboxSyncAsync);
    }

    @Test
    public void serviceStartedByTheProgramScansPhotosWhenItIsCreatedAfterTheStart() throws Exception {
        // The launcher's start already asked for the service, before the photo exists.
        assertEquals(MyService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getComponent().getClassName());
        // Writes an empty file in the first entry's photo folder. Starting the services again then
        // scans it and counts one photo.
        File photo = new File(Static.PATH_MEDIA_PHOTO + "/" + diaro.entriesArrayList.get(0).entryUID + "/a.jpg");
        photo.getParentFile().mkdirs();
        new FileOutputStream(photo).close();
        StartProgram.startServices(RuntimeEnvironment.getApplication());
        Screen.settle();
        assertEquals(1, diaro.entriesArrayList.get(0).photoCount);
        // Deletes the folder so that later tests find no photo.
        Static.deleteFileOrDirectory(photo.getParentFile());
    }

    private static Intent clicked(View widget, int id) {
        // Widget clicks start activities from the application, so the started intent is read there
        // and not from an activity.
        widget.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---------------------------------------------------------------- screens

    /** From the launcher's menu to settings, then into one group. */
    private Activity openGroup(String key) {
        // Replaces the settings field each time, so closeSettings and pick close into the newest
        // settings screen.
        menu(diaro, 0, diaro.getString(R.string.settings_header));
        settings = open(diaro);
        clickPref(settings, key);
        return open(settings);
    }

    private void closeSettings(Activity group) {
        // Home finishes the group and back finishes settings. Each is closed into its caller in
        // that order, so that the launcher ends up resumed.
        menu(group, android.R.id.home);
        close(settings, group);
        settings.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        close(diaro, settings);
    }

    private void toBackgroundAndBack() {
        // Pause and stop, then restart and resume, as when the user leaves the program and comes
        // back.
        diaroController.pause().stop();
        diaroController.restart().resume();
        Screen.settle();
    }

    private Activity open(Activity from) {
        ActivityController<? extends Activity> c = Screen.openController(from);
        // Records the controller so that close can finish this activity's lifecycle.
        opened.put(c.get(), c);
        return c.get();
    }

    /** Hands the finished screen's result back and takes it through onStop, as the system does. */
    private void close(Activity from, Activity screen) {
        // The screen must have finished itself already; close never finishes a screen.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Destroying the screen after its result is delivered matches the order a finished
        // activity goes through.
        opened.remove(screen).pause().stop().destroy();
        Screen.settle();
    }

    /** A preference row, then the option of the dialog it opens. */
    private void pick(Activity group, String key, String option) {
        // Clicks every option row whose texts include option; if no row matches, nothing is
        // clicked and close then fails on a dialog that did not finish.
        clickPref(group, key);
        Activity dialog = open(group);
        ViewGroup options = dialog.findViewById(R.id.OPTIONS);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (Screen.texts(options.getChildAt(i)).contains(option)) {
                options.getChildAt(i).performClick();
            }
        }
        close(group, dialog);
        // Some choices, such as the colour, finish the group screen too. The group is then closed
        // into settings.
        if (group.isFinishing()) {
            close(settings, group);
        }
    }

    private static void clickPref(Activity screen, String key) {
        ListView list = ((PreferenceActivity) screen).getListView();
        // Clicks by adapter position each row whose preference key matches; rows with another key,
        // or none, are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        // Runs what the click posted, such as a started screen or a stored value.
        Screen.settle();
    }

    private static void menu(Activity screen, int id) {
        // An empty title, for items that the screen tells apart by id alone, such as home.
        menu(screen, id, "");
    }

    private static void menu(Activity screen, int id, String title) {
        // Builds the menu item by hand and passes it to the screen's selection handler, skipping
        // menu inflation. A screen that is neither a Sherlock fragment activity nor a Sherlock
        // preference activity fails the cast.
        MenuItem item = new ActionMenuItem(screen, 0, id, 0, 0, title);
        if (screen instanceof com.actionbarsherlock.app.SherlockFragmentActivity) {
            ((com.actionbarsherlock.app.SherlockFragmentActivity) screen).onMenuItemSelected(0, item);
        } else {
            ((com.actionbarsherlock.app.SherlockPreferenceActivity) screen).onMenuItemSelected(0, item);
        }
    }

    /** Digits on the lock screen's number pad. */
    private static void type(Activity lock, String digits) {
        // The pad holds rows of keys. A key is clicked when its visible texts include the digit,
        // once per digit in order.
        ViewGroup pad = lock.findViewById(R.id.NUMPAD);
        for (char d : digits.toCharArray()) {
            for (int r = 0; r < pad.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) pad.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    if (Screen.texts(row.getChildAt(k)).contains(String.valueOf(d))) {
                        row.getChildAt(k).performClick();
                    }
                }
            }
        }
        // Advances the clock 100 ms, so delayed work that the key presses posted runs before the
        // test checks the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private TextView rowText(int id) {
        // Builds the first row of the launcher's entry list through the adapter, so it reflects
        // the current settings.
        return (TextView) Screen.row(diaro, R.id.PINNED_HEADER_LIST, 0).findViewById(id);
    }

    private static int actionBarColour(Activity screen) {
        // Finds the framework's action bar container by its android resource name and reads its
        // mBackground field, which must be a ColorDrawable; its int colour is compared with
        // Color.parseColor.
        View bar = screen.getWindow().getDecorView().findViewById(
                screen.getResources().getIdentifier("action_bar_container", "id", "android"));
        return ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor();
    }
}
