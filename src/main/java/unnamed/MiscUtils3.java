/*
 * Small static helpers for scaling an integer, appending two labelled ints to a StringBuilder,
 * logging an int at debug level and combining four hash values.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.ads.zzier;

public abstract class MiscUtils3 {
    public static int scaleAndOffset(int value, int numerator, int divisor, int offset) {
        // Multiplies before dividing, with int truncation: scaleAndOffset(7, 3, 2, 1) is 1 + 21 /
        // 2 = 11. The product can overflow for large inputs.
        return offset + value * numerator / divisor;
    }

    /**
     * Makes the same appends as appendFields but returns the builder's whole text, including
     * anything that was already in it.
     */
    public static String buildString(StringBuilder sb, String prefix, int value1, String sep, int value2) {
        sb.append(prefix);
        sb.append(value1);
        sb.append(sep);
        sb.append(value2);
        return sb.toString();
    }

    public static void logInt(int value, String prefix, String tag) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    public static void appendFields(StringBuilder sb, String prefix, int value1, String sep, int value2) {
        sb.append(prefix);
        sb.append(value1);
        sb.append(sep);
        sb.append(value2);
    }

    public static int mixHashes(int hash1, int hash2, int hash3, int hash4) {
        return zzier.zzF(hash1) + hash2 + hash3 + hash4;
    }
}
