/*
 * Wraps one of two DAO calls as a Kotlin function over an SQLite connection. A type of 0 calls
 * PreferenceDao_Impl.b and any other value calls WorkSpecDao_Impl.T, each with the stored
 * argument.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class DaoInvokeFunction implements Function1 {
    public final String argument;
    public final int type;

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PreferenceDao_Impl.b(this.argument, (SQLiteConnection) obj);
            default:
                return WorkSpecDao_Impl.T(this.argument, (SQLiteConnection) obj);
        }
    }

    public DaoInvokeFunction(String string, int n) {
        this.type = n;
        this.argument = string;
    }
}
