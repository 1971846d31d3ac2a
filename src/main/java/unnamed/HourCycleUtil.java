/*
 * Reports the ordinal position of the HOUR_CYCLE_11 constant within ICU's DateFormat.HourCycle
 * enum.
 */
package unnamed;

import android.icu.text.DateFormat;

public abstract class HourCycleUtil {
    public static int hourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }
}
