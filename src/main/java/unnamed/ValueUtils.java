/*
 * Small static helpers for a linear value mapping, a size sum, adding a string's length, reading
 * strings with Dropbox Stone serializers, and string concatenation.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.google.android.gms.internal.play_billing.zzfx;

import java.io.IOException;

public abstract class ValueUtils {

    /**
     * Subtracts inputStart, multiplies by inputEnd and adds outputStart; for example value 5,
     * inputStart 2, inputEnd 3 and outputStart 1 give (5-2)*3+1 = 10.
     */
    public static final double mapValue(double value, double inputStart, double inputEnd, double outputStart) {
        return (value - inputStart) * inputEnd + outputStart;
    }

    public static final int sumSizes(int fieldNumber, int first, int second, int third) {
        // Adds the three sizes to the value zzfx.zzy returns for fieldNumber.
        return zzfx.zzy(fieldNumber) + first + second + third;
    }

    public static final int addStringLength(int length, String text) {
        // String.valueOf turns null into "null", so a null text adds 4; length 3 with "ab" gives
        // 5.
        return String.valueOf(text).length() + length;
    }

    public static final Object deserializeNullableString(JsonLocation2 loc) throws IOException {
        // Wraps the Stone string serializer in its nullable form before reading from loc.
        return StoneSerializers.nullable(StoneSerializers.string()).deserialize(loc);
    }

    public static final Object deserializeField(String fieldName, JsonLocation2 loc, JsonLocation2 loc2) throws IOException {
        // The field name is checked on loc; the string value is then read from the separate loc2
        // argument.
        StoneSerializer.expectField(fieldName, loc);
        return StoneSerializers.string().deserialize(loc2);
    }

    public static final String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // append uses the fragment's toString, and a null fragment appends "null". A null prefix
        // throws NullPointerException from the StringBuilder constructor.
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static final String concatFive(String first, String second, String third, String fourth, String fifth) {
        // A null first argument throws NullPointerException from the StringBuilder constructor;
        // later null arguments append "null".
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }
}
