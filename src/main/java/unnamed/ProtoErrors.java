/*
 * Static helpers that build an exception message and throw, plus two small functional adapters:
 * one forwards to a FailableObjDoubleConsumer helper, and one tests for null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzigd;

import java.io.IOException;
import java.util.Objects;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.lang3.function.FailableObjDoubleConsumer;

public final class ProtoErrors implements FailableObjDoubleConsumer, IOPredicate {
    public static void throwInvalidWireType() throws zzigd {
        throw new zzigd("Protocol message tag had invalid wire type.");
    }

    public static void throwIllegalState(int i, String str) {
        // Appends the number to the prefix, so "size " and 5 give "size 5".
        throw new IllegalStateException(new StringBuilder(str).append(i).toString());
    }

    public static void throwIOException(Object value, String str) throws IOException {
        // Same pattern with any value, appended in its string form, but thrown as a checked
        // IOException.
        throw new IOException(new StringBuilder(str).append(value).toString());
    }

    @Override // org.apache.commons.lang3.function.FailableObjDoubleConsumer
    public void accept(Object obj, double d) {
        FailableObjDoubleConsumer.b(obj, d);
    }

    @Override // org.apache.commons.io.function.IOPredicate
    public boolean test(Object obj) {
        // True only for a null input.
        return Objects.isNull(obj);
    }
}
