/*
 * Returns the ordinal of ICU's 24-hour HourCycle constant, that is, its position within the
 * HourCycle enum.
 */
package unnamed;

import android.icu.text.DateFormat;

public abstract class HourCycleUtils {
    public static int get24HourCycleOrdinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }
}
