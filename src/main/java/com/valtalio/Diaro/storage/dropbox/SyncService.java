package com.valtalio.Diaro.storage.dropbox;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.valtalio.Diaro.MyApp;

import org.joda.time.DateTime;

import java.util.LinkedList;

import unnamed.AppUtils3;
import unnamed.AsyncTaskManager;
import unnamed.CompatHelpers;
import unnamed.ConnectionPolicy;
import unnamed.DbManager;
import unnamed.DropboxSyncStatus;
import unnamed.DropboxSyncTask;
import unnamed.SyncNotificationFactory;
import unnamed.SyncStateListener;

/**
 * Sync service.
 * {@link SyncService#startSyncService()}
 */
public class SyncService extends Service implements SyncStateListener {

    /**
     * Set to true when the service could not be started here, and back to false after a successful
     * start. Volatile so other threads see the latest value.
     */
    public static volatile boolean syncPending = false;

    /**
     * Starts the service only while anyActivityStarted is true, which MyApp.onForeground sets while
     * the app is in the foreground. Otherwise it just records a pending sync.
     */
    public static void startSyncService() {
        if (MyApp.instance.anyActivityStarted) {
            Intent intent = new Intent(MyApp.instance, SyncService.class);
            // startService can throw IllegalStateException when the platform refuses a background
            // start. The request is then kept as pending.
            try {
                MyApp.instance.startService(intent);
                syncPending = false;
            } catch (IllegalStateException ex) {
                ex.toString();
                syncPending = true;
            }
        } else {
            syncPending = true;
        }
    }

    @Override
    public final IBinder onBind(Intent arg0) {
        // The service is only started, never bound, so binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The service hears the sync status while it runs, for its notification.
        DropboxSyncStatus status = MyApp.instance.databaseManager.getSyncManager();
        if (status != null) {
            if (status.listeners == null) {
                status.listeners = new LinkedList();
            }
            status.listeners.add(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The notifier may not exist, hence the null check. The service leaves its listeners, and
        // the others are told so they can re-read the sync state once the service is gone.
        if (MyApp.instance.databaseManager.syncManager != null) {
            if (MyApp.instance.databaseManager.syncManager.listeners != null) {
                MyApp.instance.databaseManager.syncManager.listeners.remove(this);
            }
            MyApp.instance.databaseManager.syncManager.notifyListeners();
        }
        // The sync notification goes with the service.
        MyApp.instance.notifications.notificationManager.cancel(4);
        // Drops the reference that updateForegroundState stores.
        MyApp.instance.syncService = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Without a network nothing is started and the foreground state is left as it is.
        if (MyApp.instance.networkStateMonitor.isConnected()) {
            AsyncTaskManager sessionManager = MyApp.instance.sessionManager;

            // Start a new sync task, or ask the running one to sync again.
            if (DbManager.isSyncAvailable()
                    && (!MyApp.instance.preferences.getBoolean("diaro.sync_on_wifi_only", true) || MyApp.instance.networkStateMonitor.isConnectedWifi())
                    && ConnectionPolicy.isSyncAllowed()
                    && !sessionManager.isImportRunning()
                    && !AsyncTaskManager.isRunning(sessionManager.restoreBackupTask)
                    && (!AsyncTaskManager.isRunning(sessionManager.downloadTask) || sessionManager.downloadTask.cancelled)) {
                // An existing task is flagged to sync again rather than started a second time.
                if (sessionManager.isDropboxSyncRunning()) {
                    sessionManager.dropboxSyncTask.syncRequested = true;
                } else {
                    DropboxSyncTask syncTask = new DropboxSyncTask();
                    syncTask.timestamp = new DateTime().getMillis();
                    syncTask.syncRequested = true;
                    syncTask.service = this;
                    // Stored before execution so later start commands find this task and flag it
                    // instead.
                    sessionManager.dropboxSyncTask = syncTask;
                    AppUtils3.executeAsyncTask(syncTask);
                }
            }

            // Runs after any new task is stored, so the service stops itself when nothing is
            // running.
            updateForegroundState();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Keeps the service alive only while isDropboxSyncRunning() is true, and stops it otherwise.
     * The notification appears only when the setting is on, which it is not by default, and never
     * while an activity is started (the app is in the foreground).
     */
    public final void updateForegroundState() {
        if (MyApp.instance.sessionManager.isDropboxSyncRunning()) {
            if (MyApp.instance.anyActivityStarted) {
                stopForeground(STOP_FOREGROUND_REMOVE);
            } else {
                // Keep service running &
                // Show Sync Notification if set in settings.
                if (MyApp.instance.preferences.getBoolean("diaro.show_sync_notification", false)) {
                    // Compatibility check for Android 12 (SDK 31) and higher
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On Android 12 and later a foreground start can be refused. Failures are
                        // swallowed, so the service continues without a notification.
                        try {
                            CompatHelpers.startForegroundNotification(
                                    this,
                                    SyncNotificationFactory.buildSyncNotification()
                            );
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } else {
                        // For older versions, keep the original behavior
                        startForeground(4, SyncNotificationFactory.buildSyncNotification());
                    }
                }
            }
            MyApp.instance.syncService = SyncService.this;
        } else {
            stopSelf();
        }
    }

    @Override
    public final void onSyncStateChanged() {
        // Show Sync Notification if set in settings.
        if (MyApp.instance.preferences.getBoolean("diaro.show_sync_notification", false)) {
            // Get Sync notification.
            NotificationManager notificationManager = MyApp.instance.notifications.notificationManager;
            Notification notification = SyncNotificationFactory.buildSyncNotification();
            // Id 4 replaces the foreground notification instead of adding a second one.
            notificationManager.notify(4, notification);
        }
    }
}
