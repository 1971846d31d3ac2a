/*
 * One Function1 class serving two callbacks, chosen by kind. Kind 0 passes the payload as a
 * Locale, with a SupportSQLiteDatabase, to AutoClosingSupportSQLiteDatabase.f. Any other kind
 * passes it as a String, with a SQLiteConnection, to DependencyDao_Impl.a.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.model.DependencyDao_Impl;

import java.io.Serializable;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class KindedFunction1 implements Function1 {
    public final int kind;
    public final Serializable payload;

    public KindedFunction1(Serializable serializable, int i) {
        this.kind = i;
        this.payload = serializable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Serializable serializable = this.payload;
        switch (i) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f((Locale) serializable, (SupportSQLiteDatabase) obj);
            // The payload must match its kind or the cast throws; kind 1 with a Locale payload
            // fails with ClassCastException.
            default:
                return DependencyDao_Impl.a((String) serializable, (SQLiteConnection) obj);
        }
    }
}
