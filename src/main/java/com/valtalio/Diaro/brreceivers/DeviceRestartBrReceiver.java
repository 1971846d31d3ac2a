package com.valtalio.Diaro.brreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtalio.Diaro.Service.MyService;

/**
 * A restart clears the reminder alarm: on the restart broadcast this starts MyService, which arms
 * it again as it does when the program starts.
 */
public class DeviceRestartBrReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            context.startService(new Intent(context, MyService.class));
        }
    }
}
