package unnamed;

import android.text.format.DateFormat;

import com.valtalio.Diaro.MyApp;

import org.joda.time.DateTimeZone;

/**
 * Time formats. DateConverter (out of the build) holds the same members.
 */
public final class AppUtils2 {
    public static String timePattern() {
        return DateFormat.is24HourFormat(MyApp.instance) ? "HH:mm" : "hh:mm aaa";
    }

    /**
     * The offset in effect at timestampMs, so daylight saving applies per timestamp: "+02:00".
     */
    public static String getTimeZoneOffsetString(long timestampMs) {
        return formatOffset(DateTimeZone.getDefault().getOffset(timestampMs));
    }

    public static String formatOffset(int offsetMs) {
        int minutes = Math.abs(offsetMs) / 60000;
        return String.format("%s%02d:%02d", offsetMs < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
