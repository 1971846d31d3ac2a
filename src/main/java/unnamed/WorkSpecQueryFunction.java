/*
 * Function that runs a work-spec query against the SQLite connection passed to invoke and returns
 * the query's result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return WorkSpecDao_Impl.i((SQLiteConnection) obj);
    }
}
