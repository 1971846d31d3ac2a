/*
 * Compares the device and Joda offsets at the current instant. When they differ, it installs a
 * fixed-offset zone built from the device offset's hours and minutes.
 */
package unnamed;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;

// Syncs Joda's default time zone with the device time zone.

public final class TimeZoneSync implements Runnable {
    @Override
    public final void run() {
        DateTime now = new DateTime();
        int deviceOffset = Calendar.getInstance().getTimeZone().getOffset(now.getMillis());
        final DateTimeZone defaultTimeZone = DateTimeZone.getDefault();
        int jodaOffset = defaultTimeZone.getOffset(now.getMillis());

        if (deviceOffset != jodaOffset) {
            // The millisecond offset is split into fields, so 19800000 ms gives 5 hours and 30
            // minutes. Seconds are dropped, and the fixed zone does not follow later
            // daylight-saving shifts.
            Period period = new Period(deviceOffset);
            int hours = period.getHours();
            int minutes = period.getMinutes();
            DateTimeZone dateTimeZone = DateTimeZone.forOffsetHoursMinutes(hours, minutes);
            DateTimeZone.setDefault(dateTimeZone);
        }
    }
}
