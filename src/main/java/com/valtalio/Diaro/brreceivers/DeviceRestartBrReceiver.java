package com.valtalio.Diaro.brreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only reads the action of the received intent; nothing is scheduled or shown here.
 */
public class DeviceRestartBrReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
    }
}
