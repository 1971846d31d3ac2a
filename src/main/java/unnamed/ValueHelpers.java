/*
 * Static helpers that apply a function to one character, add an int to a UInt, and build a label
 * string.
 */
package unnamed;

import kotlin.UInt;
import kotlin.jvm.functions.Function1;

public abstract class ValueHelpers {

    public static Object invokeOnChar(CharSequence charSequence, int i, Function1 lambda) {
        return lambda.invoke(charSequence.charAt(i));
    }

    public static int addUnsigned(UInt v, int v2) {
        // The addition is 32-bit, so overflow wraps: 4294967295u plus 1 gives 0u.
        return UInt.constructor_impl(v.unbox_impl() + v2);
    }

    public static StringBuilder buildLabel(String str1, int v, int v1, String str2, String str3) {
        // Parts are appended as str1, v, str2, v1, str3. For example, ("p", 1, 2, "-", "x") gives
        // "p1-2x".
        return new StringBuilder(str1).append(v).append(str2).append(v1).append(str3);
    }
}
