/*
 * Builds an identifier by passing the caller's extra text, the device ID from TelephonyManager and
 * the current time in milliseconds, joined in that order, to Static.md5.
 */
package com.valtalio.Diaro.Other;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GenerationOfUID {

    Context mContext;

    public GenerationOfUID(Context context) {
        mContext = context;
    }

    public String generateUID(String additionalParam) {
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A null device ID becomes the text "null" in the concatenation.
        String imei = telManager.getDeviceId();
        long timeMillis = System.currentTimeMillis();
        String UID = Static.md5(additionalParam + imei + timeMillis);
        return UID;
    }

}
