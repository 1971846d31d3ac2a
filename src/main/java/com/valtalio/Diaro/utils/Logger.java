/*
 * Writes debug messages to logcat under one fixed tag, and nowhere else.
 */
package com.valtalio.Diaro.utils;

import android.util.Log;

/** The newer screens' debug log. */
public final class Logger {
    private static final String TAG = "Diaro";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
