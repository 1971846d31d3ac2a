/*
 * Packs three unrelated one-argument callbacks into a single Function1, choosing among them by an
 * int fixed at construction; invoke passes the stored target together with its argument to the
 * chosen static helper.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.model.WorkTagDao_Impl;

import com.google.firebase.datastorage.JavaDataStorage;

import kotlin.jvm.functions.Function1;

public final class DispatchingFunction implements Function1 {
    /**
     * Must be a String for kinds 0 and 1 and a JavaDataStorage for any other kind, or the casts in
     * invoke throw.
     */
    public final Object target;
    // selects which call invoke makes
    public final int kind;

    public DispatchingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.K((String) this.target,
                        (SupportSQLiteDatabase) argument);
            case 1:
                return WorkTagDao_Impl.d((String) this.target, (SQLiteConnection) argument);
            // Every kind other than 0 or 1 ends up here.
            default:
                return JavaDataStorage.b((JavaDataStorage) this.target, (CorruptionException) argument);
        }
    }
}
