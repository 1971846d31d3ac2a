/*
 * Function1 that casts its argument to SQLiteConnection and passes it to a static WorkSpecDao_Impl
 * method.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecConnectionFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return WorkSpecDao_Impl.E((SQLiteConnection) obj);
    }
}
