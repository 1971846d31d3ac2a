package com.valtalio.Diaro.settings;

import android.support.v7.app.ActionBar;

/**
 * Helpers of the newer settings screens: the action bar title, and the flag that holds off menu
 * actions while an action runs.
 */
public final class ActivityUtils {
    /** Set while an action runs; the screen's menu does nothing until it is cleared. */
    public static boolean actionInProgress;

    private ActivityUtils() {
    }

    /** A screen starts with no action in progress. */
    public static void init() {
        actionInProgress = false;
    }

    public static void setActionBarTitle(ActionBar actionBar, String title) {
        actionBar.setTitle(title);
    }
}
