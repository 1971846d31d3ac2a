/*
 * Static helpers that build strings from a few parts, plus one that maps an unsigned array element
 * through a function.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeh;

import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.jvm.functions.Function1;

public abstract class StringBuilders {
    /**
     * Reads the unsigned element at index i, boxes it as UInt and returns what function1 maps it
     * to.
     */
    public static Object mapUIntElement(int[] iArr, int i, Function1 function1) {
        return function1.invoke(UInt.box_impl(UIntArray.get_pVg5ArA(iArr, i)));
    }

    /**
     * The text stays appended in the caller's builder: sb x with str ab and c ; returns xab;.
     */
    public static String appendStringChar(char c, String str, StringBuilder sb) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder newStringBuilderThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * initialCapacity only sizes the builder: message failed: with code 3 gives failed: 3, which
     * is passed with tag to zzeh.zzc.
     */
    public static void reportFormattedError(int initialCapacity, int code, String message, String tag) {
        zzeh.zzc(tag, new StringBuilder(initialCapacity).append(message).append(code).toString());
    }
}
