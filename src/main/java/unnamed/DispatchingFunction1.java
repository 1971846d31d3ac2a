/*
 * Single-argument function that forwards to one of three static helpers chosen by kind, passing
 * along the stored target and the call's argument.
 */
package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchingFunction1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AbstractCollection.a((AbstractCollection) this.target, obj);
            case 1:
                return RoomDatabase.c((RoomDatabase) this.target, (DatabaseConfiguration) obj);
            // Every kind other than 0 and 1 lands here. The target is cast to a String and the
            // argument to an SQLiteConnection, and a mismatch throws ClassCastException.
            default:
                return WorkSpecDao_Impl.r((String) this.target, (SQLiteConnection) obj);
        }
    }
}
