/*
 * Packs a DAO, an entity and a kind selector into a Function1 that receives an SQLiteConnection.
 * Kind 0 forwards to DependencyDao_Impl.b with a Dependency; any other kind forwards to
 * WorkSpecDao_Impl.t with a WorkSpec.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class DaoCallback implements Function1 {
    public final Object dao;
    public final Object entity;
    public final int kind;
    
    public DaoCallback(Object dao, Object entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }
    
    @Override
    public final Object invoke(Object conn) {
        int kind = this.kind;
        Object entity = this.entity;
        Object dao = this.dao;
        switch (kind) {
            case 0:
                return DependencyDao_Impl.b((DependencyDao_Impl) dao, (Dependency) entity, (SQLiteConnection) conn);
            // Any kind other than 0 lands here, so dao and entity must be the WorkSpec pair or the
            // casts fail.
            default:
                return WorkSpecDao_Impl.t((WorkSpecDao_Impl) dao, (WorkSpec) entity, (SQLiteConnection) conn);
        }
    }
}
