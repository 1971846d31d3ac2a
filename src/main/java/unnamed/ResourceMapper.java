/*
 * A Function1 whose behavior is fixed by type: 0 passes a SupportSQLiteDatabase to the
 * auto-closing helper's a method; any other value passes a ZipEntry to ResourceFileSystem.a.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;

public final class ResourceMapper implements Function1 {
    public final int type;

    public ResourceMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.a((SupportSQLiteDatabase) obj);
            // Every type other than 0 lands here, so the input must be a ZipEntry.
            default:
                return ResourceFileSystem.a((ZipEntry) obj);
        }
    }
}
