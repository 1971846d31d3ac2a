/*
 * One-argument function whose behavior is chosen by kind. Kind 0 passes a Kotlin AbstractMap and a
 * map entry to a static AbstractMap helper. Any other kind passes a Function0 and a SQLite
 * connection to a static RoomDatabase helper.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

import java.util.Map;

import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MapEntryFunction implements Function1 {
    public final int kind;

    /**
     * Cast to AbstractMap or Function0 according to kind, so the two must match.
     */
    public final Object target;

    public MapEntryFunction(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return AbstractMap.a((AbstractMap) target, (Map.Entry) obj);
            default:
                return RoomDatabase.a((Function0) target, (SQLiteConnection) obj);
        }
    }
}
