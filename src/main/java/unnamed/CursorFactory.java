/*
 * Wraps one stored SupportSQLiteQuery in a Kotlin four-argument function. invoke casts its untyped
 * arguments to a database, a cursor driver, a string and a SQLiteQuery, passes them with the query
 * to FrameworkSQLiteDatabase.n and returns the result. An argument of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

public final class CursorFactory implements Function4 {
    public final SupportSQLiteQuery query;

    public CursorFactory(SupportSQLiteQuery supportSQLiteQuery) {
        this.query = supportSQLiteQuery;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return FrameworkSQLiteDatabase.n(this.query, (SQLiteDatabase) obj, (SQLiteCursorDriver) obj2, (String) obj3, (SQLiteQuery) obj4);
    }
}
