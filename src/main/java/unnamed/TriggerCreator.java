/*
 * Function1 that passes each SQLiteStatement to TriggerBasedInvalidationTracker.c and returns its
 * result.
 */
package unnamed;

import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class TriggerCreator implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return TriggerBasedInvalidationTracker.c((SQLiteStatement) obj);
    }
}
