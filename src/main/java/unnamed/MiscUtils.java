/*
 * Unrelated static helpers: counting characters that match a predicate, multiplying two unsigned
 * longs, building a BillingResult, and concatenating two strings.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.Objects;

import kotlin.ULong;
import kotlin.jvm.functions.Function1;

public abstract class MiscUtils {
    public static int countChars(CharSequence charSequence, Function1 function1) {
        Objects.requireNonNull(charSequence);
        Objects.requireNonNull(function1);
        int count = 0;
        // e.g. "a1b2" with a digit predicate gives 2; an empty sequence gives 0.
        for (int i = 0; i < charSequence.length(); i++) {
            if (((Boolean) function1.invoke(Character.valueOf(charSequence.charAt(i)))).booleanValue()) {
                count++;
            }
        }
        return count;
    }

    public static long multiplyULong(long j, long j2) {
        // Multiplication wraps modulo 2^64, and the low 64 bits are the same for signed and
        // unsigned operands, so the plain long product is the unsigned result.
        return ULong.constructor_impl(ULong.constructor_impl(j) * j2);
    }

    public static BillingResult createBillingResult(int i, String str) {
        BillingResult.Builder newBuilder = BillingResult.newBuilder();
        newBuilder.setResponseCode(i);
        newBuilder.setDebugMessage(str);
        return newBuilder.build();
    }

    /**
     * Java string concatenation turns null into "null", e.g. (null, "x") gives "nullx".
     */
    public static String concatStrings(String str, String str2) {
        return str + str2;
    }
}
