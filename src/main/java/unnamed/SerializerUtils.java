/*
 * Small helpers for writing Dropbox Stone JSON fields and for building strings.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

public abstract class SerializerUtils {
    /**
     * Writes str with the given serializer, then writes the next field name, and returns the
     * string serializer for that field's value. The caller must write the value next to keep the
     * JSON well formed.
     */
    public static StoneSerializer serializeStringField(StoneSerializer serializer, String str, JsonGenerator jsonGeneratorBase, String name) throws IOException {
        serializer.serialize(str, jsonGeneratorBase);
        jsonGeneratorBase.writeFieldName(name);
        return StoneSerializers.string();
    }

    /**
     * Writes only the field name and returns a list-of-strings serializer, which the caller uses
     * to write the value.
     */
    public static StoneSerializer stringListSerializer(String str, JsonGenerator jsonGeneratorBase) throws IOException {
        jsonGeneratorBase.writeFieldName(str);
        return StoneSerializers.list(StoneSerializers.string());
    }

    public static String concatWithInt(int value, String prefix, String suffix) {
        // For example, value 5 with prefix "id=" and suffix ";" gives "id=5;".
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static StringBuilder requireBuilder(CharSequence s1, CharSequence s2, CharSequence s3, CharSequence s4, Function2<? super StringBuilder, ? super CharSequence, ? extends StringBuilder> action) {
        // All five arguments are null-checked, and the result is always a new empty builder;
        // action is never invoked.
        s1.getClass();
        s2.getClass();
        s3.getClass();
        s4.getClass();
        action.getClass();
        return new StringBuilder();
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3) {
        // The strings are appended in argument order, and a null argument is appended as "null".
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }
}
