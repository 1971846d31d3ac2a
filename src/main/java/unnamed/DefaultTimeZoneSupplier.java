/*
 * Supplier whose result depends on an integer kind fixed at construction: kind 0 yields the JVM's
 * default TimeZone, and any other value yields the result of Utf8Old.a().
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.TimeZone;
import java.util.function.Supplier;

public final class DefaultTimeZoneSupplier implements Supplier {
    public final int kind;

    public DefaultTimeZoneSupplier(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return TimeZone.getDefault();
            default:
                return Utf8Old.a();
        }
    }
}
