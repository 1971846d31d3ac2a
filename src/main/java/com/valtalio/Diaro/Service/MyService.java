/*
 * Long-running started service that owns Dropbox sync, the SD photo scan task and the daily
 * writing reminder. It is driven by broadcasts with action BROADCAST_RECEIVER_IN_SERVICE, whose
 * BROADCAST_DO extra names the command. onCreate loads prefs, registers the command and
 * connectivity receivers, and starts an auto sync and a photo scan; onDestroy cancels both tasks,
 * unregisters the receivers and cancels the reminder alarm. The shared state is dropboxSyncAsync:
 * a sync counts as running while it is non-null and not FINISHED, and every start, toggle and
 * status path checks it. Sync progress is broadcast to BROADCAST_RECEIVER_DIAROSTATE and cached so
 * it can be replayed.
 */
package com.valtalio.Diaro.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.valtalio.Diaro.Dropbox.DropboxConnect;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.ReadSDPhotosAsync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class MyService extends Service {

    public final Handler handler = new Handler();

    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy; keep them paired,
     * since unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver myServiceReceiver = new MyServiceReceiver();
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();

    public SharedPreferences prefs;

    private DropboxConnect dropboxConnect;

    /**
     * Null when no sync has started or after a cancel; a FINISHED task can also stay here, so
     * checks test both null and status.
     */
    public SyncWithDropboxAsync dropboxSyncAsync;

    /**
     * Latest progress message and percentage, kept so restoreSyncStatus can broadcast them again.
     */
    private String lastSyncMessage;
    private int lastSyncProgress;

    /**
     * At most one scan runs, because executeReadSDPhotosAsyncTask cancels this one before
     * replacing it.
     */
    private ReadSDPhotosAsync readSDPhotosAsyncTask;


    @Override
    public void onCreate() {
        Static.logError("MYSERVICE onCreate()");

        // Loaded first because the receivers, DropboxConnect and the reminder scheduling below all
        // read these prefs.
        prefs = getSharedPreferences("diaro", Context.MODE_PRIVATE);

        // broadcast receiver
        registerReceiver(myServiceReceiver, new IntentFilter("BROADCAST_RECEIVER_IN_SERVICE"));

        // connectivity broadcast receiver
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // create notification
        if (prefs.getBoolean("diaro.notification", false)) {
            Static.showNotification(this, this.getText(R.string.app_notification), false, 0);
        }

        // dropbox class
        dropboxConnect = new DropboxConnect(MyService.this, prefs);

        // update sync status
        ifNotSyncingUpdateSyncStatus();

        // register notification
        registerTimeToWriteNotification();

        // on a cold start Diaro's DO_AUTO_SYNC and DO_READ_SD_PHOTOS came before this receiver existed
        autoDropboxSync();
        executeReadSDPhotosAsyncTask();
    }

    /**
     * Scheduling cancels the existing alarm first, so changed settings replace the old alarm
     * rather than adding one. Example: with 20:00 stored and the call made at 21:15, today's 20:00
     * has passed, so the first alarm is tomorrow at 20:00 and then every day after. Weekdays are
     * filtered only when the alarm fires.
     */
    private void registerTimeToWriteNotification() {
        Static.logError("MYSERVICE registerTimeToWriteNotification()");

        cancelTimeToWriteNotification();

        String serializedWeekDays = prefs.getString("diaro.ttw_notification_weekdays", "1,2,3,4,5,6,7");
        if (!serializedWeekDays.equals("")) {
            // an empty weekday list disables the notification

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent("BROADCAST_RECEIVER_IN_SERVICE");
            intent.putExtra("BROADCAST_DO", "DO_SHOW_TIME_TO_WRITE_NOTIFICATION");
            // The same action and request code are rebuilt in cancelTimeToWriteNotification so
            // AlarmManager matches this PendingIntent there.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(MyService.this, 46, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Static.logError("MYSERVICE registerTimeToWriteNotification() hh: " + getNotificationHourFromPrefs() + ", mm: " + getNotificationMinuteFromPrefs());

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, getNotificationHourFromPrefs());
            cal.set(Calendar.MINUTE, getNotificationMinuteFromPrefs());
            cal.set(Calendar.SECOND, 0);
            if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * Defaults to 20 when no time is stored (0). Otherwise the stored millisecond time is
     * formatted as a 24-hour HH string and parsed, e.g. "07" gives 7.
     */
    private int getNotificationHourFromPrefs() {
        int hh = 20;
        long timeFromPrefs = prefs.getLong("diaro.ttw_notification_time", 0);
        if (timeFromPrefs > 0) {
            hh = Integer.parseInt(Static.getFormattedDateByTime(timeFromPrefs, "HH"));
        }
        return hh;
    }

    /**
     * Works like the hour lookup but with the mm pattern and a default of 0, so the default
     * reminder time is 20:00.
     */
    private int getNotificationMinuteFromPrefs() {
        int mm = 0;
        long timeFromPrefs = prefs.getLong("diaro.ttw_notification_time", 0);
        if (timeFromPrefs > 0) {
            mm = Integer.parseInt(Static.getFormattedDateByTime(timeFromPrefs, "mm"));
        }
        return mm;
    }

    private void cancelTimeToWriteNotification() {
        Static.logError("MYSERVICE cancelTimeToWriteNotification()");

        Intent intent = new Intent("BROADCAST_RECEIVER_IN_SERVICE");
        intent.putExtra("BROADCAST_DO", "DO_SHOW_TIME_TO_WRITE_NOTIFICATION");
        PendingIntent sender = PendingIntent.getBroadcast(MyService.this, 46, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * Runs at the daily alarm time and shows the reminder only on chosen weekdays. The list holds
     * Calendar.DAY_OF_WEEK numbers as strings, Sunday 1 to Saturday 7; with "2,4" it shows on
     * Monday and Wednesday. An empty string yields an empty list, so nothing is shown.
     */
    private void showTimeToWriteNotification() {
        Static.logError("MYSERVICE showTimeToWriteNotification()");

        Calendar cal = Calendar.getInstance();

        int nowDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        Static.logError("MYSERVICE showTimeToWriteNotification() nowDayOfWeek: " + nowDayOfWeek);

        String serializedWeekDays = prefs.getString("diaro.ttw_notification_weekdays", "1,2,3,4,5,6,7");
        Static.logError("MYSERVICE showTimeToWriteNotification() serializedWeekDays: " + serializedWeekDays);

        ArrayList<String> activeWeekdaysList = new ArrayList<String>();
        if (!serializedWeekDays.equals("")) {
            activeWeekdaysList = new ArrayList<String>(Arrays.asList(serializedWeekDays.split(",")));
        }

        Static.logError("MYSERVICE showTimeToWriteNotification() hh: " + getNotificationHourFromPrefs() + ", mm: " + getNotificationMinuteFromPrefs());

        // show notification if current day is in alarm's weekday list (the alarm is only scheduled for the hh:mm in options)
        if (activeWeekdaysList.contains(String.valueOf(nowDayOfWeek))) {

            Static.logError("MYSERVICE showTimeToWriteNotification() SHOW!");

            Static.showNotification(this, this.getText(R.string.notification_reminder_text), true, 1);
        }
    }


    /**
     * START_STICKY makes the system recreate the service after killing it, which runs onCreate
     * again and re-registers the receivers and the alarm.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Static.logError("MYSERVICE onStartCommand() intent: " + intent + ", flags: " + flags + ", startId: " + startId);

        // Service will continue running until someone calls stopService()
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Static.logError("MYSERVICE onDestroy()");

        cancelDropboxSyncAsync();
        cancelReadSDPhotosAsyncTask();

        unregisterReceiver(myServiceReceiver);
        unregisterReceiver(connectivityReceiver);

        // The reminder alarm is cancelled along with the receivers, so no reminder is scheduled
        // after the service stops.
        cancelTimeToWriteNotification();
    }


    @Override
    public IBinder onBind(Intent intent) {

        Static.logError("MYSERVICE onBind() intent: " + intent);

        // Returning null means clients cannot bind; the service is used only in started mode.
        return null;
    }


    /*!
     * Handles commands broadcast to the service
     */
    private class MyServiceReceiver extends BroadcastReceiver {

        /**
         * Dispatches on the BROADCAST_DO string. Unknown commands are ignored, and params may be
         * null.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            // get the params
            String doWhat = intent.getStringExtra("BROADCAST_DO");
            ArrayList<String> params = intent.getStringArrayListExtra("BROADCAST_PARAMS");

            Static.logError("BR MYSERVICE MyServiceReceiver doWhat: " + doWhat + ", params: " + params);

            if (doWhat.equals("DO_CANCEL_SYNC")) {
                cancelDropboxSyncAsync();
            }
            else if (doWhat.equals("DO_SWITCH_MANUAL_SYNC")) {
                switchManualSync();
            }
            else if (doWhat.equals("DO_AUTO_SYNC")) {
                // do auto sync (or when just connected to the internet)
                boolean syncComplete = false;

                // when just connected to internet
                if (params != null && params.get(0).equals("PARAM_ON_CONNECT_TO_INTERNET")) {
                    // On a connectivity broadcast the sync runs only if the last auto sync did not
                    // complete; the default true means no retry when the flag was never written.
                    // Without that parameter the sync is always attempted.
                    syncComplete = prefs.getBoolean("diaro.sync_complete", true);
                    Static.logError("MYSERVICE syncComplete: " + syncComplete);
                }

                if (!syncComplete) {
                    autoDropboxSync();
                }
            }
            else if (doWhat.equals("DO_IF_NOT_SYNCING_UPDATE_SYNC_STATUS")) {
                ifNotSyncingUpdateSyncStatus();
            }
            else if (doWhat.equals("DO_READ_SD_PHOTOS")) {
                executeReadSDPhotosAsyncTask();
            }
            else if (doWhat.equals("DO_RESTORE_SYNC_STATUS")) {
                restoreSyncStatus();
            }
            // if alarm reminder settings changed
            else if (doWhat.equals("DO_REGISTER_TIME_TO_WRITE_NOTIFICATION")) {
                registerTimeToWriteNotification();
            }
            // show alarm notification
            else if (doWhat.equals("DO_SHOW_TIME_TO_WRITE_NOTIFICATION")) {
                showTimeToWriteNotification();
            }
        }
    }


    /**
     * May return null when no network is active, so callers check for null before calling
     * isConnected().
     */
    protected NetworkInfo getActiveNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo;
    }

    /**
     * A new task is created each time because an AsyncTask can be executed only once; the previous
     * reference is simply replaced.
     */
    private void executeDropboxSyncAsync() {
        Static.logError("MYSERVICE executeDropboxSyncAsync() dropboxSyncAsync: " + dropboxSyncAsync);
        dropboxSyncAsync = new SyncWithDropboxAsync(dropboxConnect, this);
        dropboxSyncAsync.execute();
    }

    /**
     * Acts as a toggle: it stops a running sync and otherwise starts a manual one.
     */
    private void switchManualSync() {

        if (dropboxSyncAsync != null && dropboxSyncAsync.getStatus() != AsyncTask.Status.FINISHED) {
            cancelDropboxSyncAsync();
        }
        else {
            manualDropboxSync();
        }
    }

    /**
     * Unlike autoDropboxSync, this ignores the pro, auto-sync and Wi-Fi-only settings and reports
     * problems with toasts. With no stored account name it starts authentication instead of
     * syncing.
     */
    private void manualDropboxSync() {
        Static.logError("MYSERVICE manualDropboxSync()");

        NetworkInfo networkInfo = getActiveNetwork();

        // no internet
        if (networkInfo == null || networkInfo.isConnected() == false) {
            Static.showToast(MyService.this, MyService.this.getString(R.string.error_internet_connection), Toast.LENGTH_SHORT);
        }
        else {
            String dropboxConnectedAccount = prefs.getString("diaro.dropbox_account_connected", null);
            Static.logError("MYSERVICE dropboxSyncNow() dropboxAccount: " + dropboxConnectedAccount);

            // no connected account - start authentication
            if (dropboxConnectedAccount == null) {
                dropboxConnect.startDropboxAuthentication();
            }
            else {
                // we need to check if we're still logged in
                dropboxConnect.checkDropboxOnResume();

                // still logged in - start syncing
                if (dropboxConnect.mLoggedIn) {
                    executeDropboxSyncAsync();
                }
                else {
                    Static.showToast(MyService.this, MyService.this.getString(R.string.please_reconnect_with_dropbox), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    // automatic sync
    private void autoDropboxSync() {
        Static.logError("MYSERVICE autoDropboxSync()");

        // only for PRO version
        if (!Static.isProVersion(this, prefs)) {
            return;
        }

        // if not already syncing
        if (dropboxSyncAsync != null && dropboxSyncAsync.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }

        // Guards run in order: pro version, then no sync running, then this flag is reset to false
        // before the settings and network checks. A sync skipped for being offline or on mobile
        // data therefore leaves the flag false, and the next connectivity broadcast retries it.
        prefs.edit().putBoolean("diaro.sync_complete", false).commit();

        // check settings
        if (!prefs.getBoolean("diaro.sync_automatically", true)) {
            return;
        }

        NetworkInfo networkInfo = getActiveNetwork();

        // if no internet / not connected
        if (networkInfo == null || networkInfo.isConnected() == false) {
            return;
        }

        boolean doSync = true;

        // if wifi only enabled in settings
        if (prefs.getBoolean("diaro.sync_wifi_only", false)) {
            // check if is wifi or mobile
            if (networkInfo.getTypeName().equals("WIFI") == false) {
                // Only the exact type name WIFI passes; a mobile or any other network stops the
                // sync.
                doSync = false;
            }
        }

        if (doSync == false) {
            return;
        }

        String dropboxAccount = prefs.getString("diaro.dropbox_account_connected", null);
        Static.logError("MYSERVICE dropboxSyncNow() dropboxAccount: " + dropboxAccount);

        // we need to check if we're still logged in
        dropboxConnect.checkDropboxOnResume();

        // still logged in - start syncing
        if (dropboxConnect.mLoggedIn) {
            executeDropboxSyncAsync();
        }
    }


    /**
     * Flags the task and interrupts its thread, then closes its file streams; close errors,
     * including those from null streams, are ignored. Clearing dropboxSyncAsync lets the next
     * start see no running sync. A final 100% progress with the canceling text is sent only when a
     * task existed.
     */
    public void cancelDropboxSyncAsync() {
        Static.logError("cancelDropboxSyncAsync()");

        // if in process
        if (dropboxSyncAsync != null) {

            dropboxSyncAsync.setCanceled();
            dropboxSyncAsync.cancel(true);

            // close streams
            try {
                dropboxSyncAsync.mFOS.close();
            }
            catch (Exception e) {
            }
            dropboxSyncAsync.mFOS = null;

            try {
                dropboxSyncAsync.mFIS.close();
            }
            catch (Exception e) {
            }
            dropboxSyncAsync.mFIS = null;

            dropboxSyncAsync = null;

            ArrayList<String> params = new ArrayList<String>();
            params.add("100");
            params.add(getString(R.string.canceling));
            Static.sendDiaroBroadcast(MyService.this, "BROADCAST_RECEIVER_DIAROSTATE", "DO_UPDATE_PROGRESS", params);
        }
    }


    /**
     * Caches the values before broadcasting so restoreSyncStatus can replay them. Params carry the
     * progress first and then the message, the same order the cancel broadcast uses.
     */
    public void updateProgress(int progress, String message) {

        lastSyncProgress = progress;
        lastSyncMessage = message;

        ArrayList<String> params = new ArrayList<String>();
        params.add(String.valueOf(progress));
        params.add(message);
        Static.sendDiaroBroadcast(MyService.this, "BROADCAST_RECEIVER_DIAROSTATE", "DO_UPDATE_PROGRESS", params);

    }


    private void executeReadSDPhotosAsyncTask() {

        cancelReadSDPhotosAsyncTask();

        // execute scanner task
        readSDPhotosAsyncTask = new ReadSDPhotosAsync(this);
        readSDPhotosAsyncTask.execute();
    }


    /**
     * The catch also covers the null field before any scan has started.
     */
    private void cancelReadSDPhotosAsyncTask() {
        try {
            readSDPhotosAsyncTask.cancel(true);
        }
        catch (Exception e) {
        }
    }


    /**
     * Broadcasts DO_UPDATE_SYNC_STATUS only when idle; while a sync runs, nothing is sent.
     */
    private void ifNotSyncingUpdateSyncStatus() {
        // if not already syncing
        if (dropboxSyncAsync == null || dropboxSyncAsync.getStatus() == AsyncTask.Status.FINISHED) {
            Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_DIARO", "DO_UPDATE_SYNC_STATUS", null);
        }
    }


    /**
     * Replays the cached progress only while a sync is running; when idle, nothing is sent.
     */
    private void restoreSyncStatus() {
        Static.logError("MYSERVICE restoreSyncStatus");

        if (dropboxSyncAsync != null && dropboxSyncAsync.getStatus() != AsyncTask.Status.FINISHED) {
            updateProgress(lastSyncProgress, lastSyncMessage);
        }
    }

}
