package com.valtalio.Diaro.Other;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * One device that takes part in sync: a row of the diaro_devices table of the sync/backup XML
 * (columns uid, device_name, os, diaro_version, sync_date).
 */
public class DiaroDevice {

    public String deviceUID;
    public String deviceName;
    public String deviceOS;
    public String deviceDiaroVersion;
    public long deviceSyncDate = 0;

    /** This device. Its UID is the md5 of ANDROID_ID, or a UID kept in the "diaro" prefs. */
    public DiaroDevice(Context ctx) {
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.equals("")) {
            deviceUID = Static.md5(androidId);
        } else {
            SharedPreferences prefs = ctx.getSharedPreferences("diaro", Context.MODE_PRIVATE);
            deviceUID = prefs.getString("diaro.device_uid", null);
            if (deviceUID == null) {
                deviceUID = Static.md5(UUID.randomUUID().toString());
                prefs.edit().putString("diaro.device_uid", deviceUID).commit();
            }
        }
        deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        deviceOS = "Android " + Build.VERSION.RELEASE;
        deviceDiaroVersion = Static.getAppVersionName(ctx);
    }

    /** A device read from the XML (diaro_devices row). */
    public DiaroDevice(ContentValues cv) {
        deviceUID = cv.getAsString("uid");
        deviceName = cv.getAsString("device_name");
        deviceOS = cv.getAsString("os");
        deviceDiaroVersion = cv.getAsString("diaro_version");
        try {
            deviceSyncDate = Long.parseLong(cv.getAsString("sync_date"));
        } catch (Exception e) {
            deviceSyncDate = 0;
        }
    }
}
