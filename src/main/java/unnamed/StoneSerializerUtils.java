package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Unrelated static helpers for float arithmetic, Stone JSON field writing, list indexing and
 * string building.
 */
public abstract class StoneSerializerUtils {
    public static float solveLinear(float f, float f2, float f3, float f4) {
        // Solves for x in f * f2 + f4 * x = f3. For example, (2, 3, 10, 2) gives (10 - 6) / 2 = 2.
        // An f4 of zero follows float rules and gives infinity or NaN.
        return (f3 - f * f2) / f4;
    }

    public static StoneSerializer serializeNullableList(StoneSerializer stoneSerializer, List list, JsonGenerator stoneWriter, String str) throws IOException {
        // Writes the list with the given serializer and then the next field's name. It returns a
        // list-of-nullable-uint64 serializer without using it.
        stoneSerializer.serialize(list, stoneWriter);
        stoneWriter.writeFieldName(str);
        return StoneSerializers.list(StoneSerializers.nullable(StoneSerializers.uInt64()));
    }

    public static StoneSerializer writeNullableString(String str, JsonGenerator stoneWriter) throws IOException {
        // Writes only the field name. The returned nullable-string serializer is not applied here.
        stoneWriter.writeFieldName(str);
        return StoneSerializers.nullable(StoneSerializers.string());
    }

    public static <T> T getFromEnd(int i, ArrayList arrayList) {
        // i counts back from the end, so 1 gives the last element. An i of 0, or above the size,
        // throws IndexOutOfBoundsException.
        return (T) arrayList.get(arrayList.size() - i);
    }

    public static String concatWithCapacity(int capacity, int i, String separator) {
        // capacity only presizes the builder. (16, 7, "x=") gives "x=7".
        return new StringBuilder(capacity).append(separator).append(i).toString();
    }

    public static String appendLong(long j, String tail, StringBuilder sb) {
        // Changes the caller's builder in place. With "a", tail "-" and 5, the builder and the
        // result both become "a-5".
        sb.append(tail);
        sb.append(j);
        return sb.toString();
    }
}
