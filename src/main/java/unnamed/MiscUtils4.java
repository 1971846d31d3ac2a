/*
 * Small static helpers for hash mixing, string building, summed invocation and adding an int
 * property to a field descriptor builder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.firebase.encoders.FieldDescriptor;

import kotlin.jvm.functions.Function1;

public abstract class MiscUtils4 {
    /**
     * Adds the long's hash to seed, then multiplies; seed 1, multiplier 31 and value 5 give (5 +
     * 1) * 31 = 186.
     */
    public static int combineHash(int seed, int multiplier, long value) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    /**
     * length only sets the initial capacity; the result is prefix, separator and suffix joined in
     * that order.
     */
    public static String concatStrings(int length, String prefix, String separator, String suffix) {
        return new StringBuilder(length).append(prefix).append(separator).append(suffix).toString();
    }

    public static StringBuilder buildString(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void invokeWithSum(int a, int b, Function1 function) {
        function.invoke(a + b);
    }

    public static void addIntProperty(int state, FieldDescriptor.Builder arg) {
        zzct builder = new zzct();
        builder.zza(state);
        arg.withProperty(builder.zzb()).build();
    }
}
