/*
 * Static serialization helpers: write a field name and return a nullable string-list serializer,
 * build a field descriptor with an int property, or map a key to a fresh list.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.firebase.encoders.FieldDescriptor;

import java.util.ArrayList;
import java.util.Map;

public abstract class SerializerHelpers
{
    public static StoneSerializer nullableStringListSerializer(String field, JsonGeneratorBase g)
    {
        // The field name is written as a side effect before any value, so the caller must write
        // the value next with the returned serializer.
        g.writeFieldName(field);
        return StoneSerializers.nullable(StoneSerializers.list(StoneSerializers.string()));
    }

    public static FieldDescriptor withIntProperty(int i, FieldDescriptor.Builder builder)
    {
        zzct zzctVar = new zzct();
        zzctVar.zza(i);
        return builder.withProperty(zzctVar.zzb()).build();
    }

    public static ArrayList newListForKey(Map map, Object key)
    {
        ArrayList arrayList = new ArrayList();
        // Any value already under the key is replaced; the new empty list is returned for filling.
        map.put(key, arrayList);
        return arrayList;
    }
}
