/*
 * Small static helpers for building field descriptors, reading a list element after a check call,
 * concatenating strings and filling lists.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.mlkit_vision_text_common.zzct;
import com.google.firebase.encoders.FieldDescriptor;

import java.util.ArrayList;
import java.util.List;

public abstract class ProtoFieldHelper {
    /**
     * Attaches a zzct property carrying tag to the given builder and builds it. It then returns a
     * new builder named str, so fields can be defined one after another.
     */
    public static FieldDescriptor.Builder addProtoField(final int tag, final FieldDescriptor.Builder builder, final String str) {
        final zzct fieldProperty = new zzct();
        fieldProperty.zza(tag);
        builder.withProperty(fieldProperty.zzb()).build();
        return FieldDescriptor.builder(str);
    }

    public static Object getListItem(final zzbk operation, final int n, final List list, final int n2) {
        // Passes the operation name, n and list to a static zzh method before reading the element.
        zzh.zza(operation.name(), n, list);
        // list.get throws IndexOutOfBoundsException when n2 is outside the list.
        return list.get(n2);
    }

    public static String joinWithLong(final String str, final long i, final String str2) {
        // For example, "id=", 42 and "!" give "id=42!".
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String appendAll(final StringBuilder sb, final String str, final int i, final String str2) {
        // Appends to the caller's builder, so sb keeps the added text after the call.
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(final String s, final String s2, final String s3, final String s4, final String s5) {
        // Returns the builder rather than a String, so callers can keep appending.
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5);
    }

    public static void addAll4(final ArrayList list, final String o, final String o2, final String o3, final String o4) {
        // Adds the four strings in order, after any items already in the list.
        list.add(o);
        list.add(o2);
        list.add(o3);
        list.add(o4);
    }
}
