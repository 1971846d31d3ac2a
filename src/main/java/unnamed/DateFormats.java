/*
 * Holds a shared Joda formatter for yyyy-MM-dd HH:mm:ss timestamps and a helper returning the
 * ordinal of ICU's 12-hour cycle constant.
 */
package unnamed;

import android.icu.text.DateFormat;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class DateFormats
{
  public static final DateTimeFormatter DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
  
  public DateFormats() {}

  public static int getHourCycleOrdinal() {
    return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
  }
}
