package com.valtalio.Diaro.settings;

import android.widget.TextView;

/**
 * The newer reminder-time screen, not in the tree (the program's is ActivitySetNotification):
 * only the fields TimeToWriteListener sets.
 */
public final class TimeToWriteNotificationActivity {
    public int hour;
    public int minute;
    public TextView timeView;
}
