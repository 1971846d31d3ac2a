package unnamed;

import java.util.ArrayList;

/**
 * utcOffset is static, so one value is shared by every instance, starting at "+00:00". entries is
 * per instance and stays null until assigned.
 */
public final class UtcOffsetHolder {
    public static String utcOffset = "+00:00";
    public ArrayList entries;
}
