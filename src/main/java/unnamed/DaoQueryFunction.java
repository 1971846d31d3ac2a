/*
 * Single-argument function that runs one of two work-database queries, chosen by task id. Each
 * query uses the stored target and argument together with the value passed to invoke, and all
 * three are cast at call time.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao_Impl;

import kotlin.jvm.functions.Function1;

public final class DaoQueryFunction implements Function1 {
    public final Object argument;
    public final Object target;
    public final int task_id;

    public DaoQueryFunction(Object obj, Object obj2, int i) {
        this.task_id = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.task_id;
        Object obj2 = this.argument;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // Case 0 passes the stored connection first and uses the invoke argument as the
                // map.
                return RawWorkInfoDao_Impl.a((RawWorkInfoDao_Impl) obj3, (SQLiteConnection) obj2, (ArrayMap) obj);
            default:
                // For any other id, the stored argument is the progress record and the invoke
                // argument supplies the connection.
                return WorkProgressDao_Impl.d((WorkProgressDao_Impl) obj3, (WorkProgress) obj2, (SQLiteConnection) obj);
        }
    }
}
