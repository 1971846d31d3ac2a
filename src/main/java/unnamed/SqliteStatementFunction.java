/*
 * A Function1 holding an argument and a type chosen at construction. Types 0 and 1 treat the
 * argument as a String and the input as a SQLiteConnection, passing both to a dependency DAO
 * helper and a work-spec DAO helper. Any other type treats the argument as an Object[] and
 * forwards it with the input to a sequence helper.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt$minus$2;

public final class SqliteStatementFunction implements Function1 {
    public final int type;
    public final Serializable argument;

    /**
     * Takes the argument first and the type second.
     */
    public SqliteStatementFunction(Serializable serializable, int i) {
        this.type = i;
        this.argument = serializable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return DependencyDao_Impl.d((String) this.argument, (SQLiteConnection) obj);
            case 1:
                return WorkSpecDao_Impl.k((String) this.argument, (SQLiteConnection) obj);
            // Every type other than 0 and 1 lands here, so the argument must be an Object[].
            default:
                Object[] objArr = (Object[]) this.argument;
                return SequencesKt___SequencesKt$minus$2.a(objArr, obj);
        }
    }
}
