/*
 * Wraps the open SQLCipher database with raw statements and two schema probes: tables looked up in
 * sqlite_master, columns read from an empty result's header.
 */
package unnamed;

import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Raw SQL on the open database, used by the schema steps.
 */
public final class DatabaseHolder2 {
    public final SQLiteDatabase database;

    public DatabaseHolder2(SQLiteDatabase database) {
        this.database = database;
    }

    public final void execSQL(String sql) {
        database.execSQL(sql);
    }

    public final boolean tableExists(String table) {
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public final boolean columnExists(String table, String column) {
        // LIMIT 0 returns no rows but still names every column, so the header alone answers the
        // check.
        Cursor cursor = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        boolean exists = cursor.getColumnIndex(column) != -1;
        cursor.close();
        return exists;
    }
}
