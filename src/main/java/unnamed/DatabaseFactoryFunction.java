/*
 * No-argument function that returns whatever a static framework SQLite database factory method
 * produces.
 */
package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function0;

public final class DatabaseFactoryFunction implements Function0{
    @Override
    public final Object invoke() {
        return FrameworkSQLiteDatabase.f();
    }
}
