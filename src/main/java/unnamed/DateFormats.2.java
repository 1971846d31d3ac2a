package unnamed;

import android.icu.text.DateFormat;

public abstract class DateFormats {
    /**
     * Always returns the ordinal of the 12-hour cycle constant.
     */
    public static int getHourCycleOrdinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }
}
