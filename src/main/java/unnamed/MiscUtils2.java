/*
 * Static helpers for index arithmetic, unsigned byte lookup and string building.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.jvm.functions.Function1;

public abstract class MiscUtils2 {

    public static int computeIndex(int i, int j, int i1, int i2) {
        // Example: i=5, j=2, i1=10, i2=3 gives (5-2)*10+3 = 33.
        return (i - j) * i1 + i2;
    }

    public static Object invokeOnUnsignedByte(byte[] arr, int i, Function1 function) {
        // The byte at index i is read as unsigned, so a stored -1 reaches the function as 255.
        return function.invoke(UByte.box_impl(UByteArray.get_w2LRezQ(arr, i)));
    }

    public static String concatWithObject(Object obj, String str) {
        // The string comes first, so obj 1 with str "a" gives "a1".
        return new StringBuilder(str).append(obj).toString();
    }

    public static String appendStringAndInt(StringBuilder sb, String str, int i) {
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }

    public static StringBuilder concatStrings(String str, String str1) {
        return new StringBuilder().append(str).append(str1);
    }
}
