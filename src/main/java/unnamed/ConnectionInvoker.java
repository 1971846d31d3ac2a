/*
 * Kotlin function that casts its argument to SQLiteConnection and returns WorkSpecDao_Impl.B for
 * that connection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class ConnectionInvoker implements Function1 {
    @Override
    public final Object invoke(Object param) {
        return WorkSpecDao_Impl.B((SQLiteConnection) param);
    }
}
