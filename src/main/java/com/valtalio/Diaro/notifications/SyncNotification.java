package com.valtalio.Diaro.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtalio.Diaro.MyApp;

/**
 * The sync notification's parts.
 */
public final class SyncNotification {

    /**
     * The notification's "Stop sync" button: cancels the running sync.
     */
    public static final class StopSyncButtonListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MyApp.instance.sessionManager.cancelDropboxSync();
        }
    }
}
