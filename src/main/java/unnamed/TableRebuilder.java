package unnamed;

/**
 * Schema step 118: every synced table gets the synced flag that step 120 copies.
 */
public final class TableRebuilder {
    public DatabaseHolder2 db;

    public final void rebuild(String table) {
        if (!db.columnExists(table, "synced")) {
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN synced INTEGER DEFAULT 0 NOT NULL");
        }
    }
}
