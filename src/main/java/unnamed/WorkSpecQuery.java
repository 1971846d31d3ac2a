/*
 * Captures a work spec id and a long value, so a Kotlin one-argument function can run
 * WorkSpecDao_Impl.y against the SQLiteConnection it receives and return that result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQuery implements Function1 {
    public final String id;
    public final long input;

    public WorkSpecQuery(long j, String str) {
        this.input = j;
        this.id = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return WorkSpecDao_Impl.y(this.id, this.input, (SQLiteConnection) obj);
    }
}
