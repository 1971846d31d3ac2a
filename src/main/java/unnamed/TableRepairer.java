package unnamed;

/**
 * Schema step 189: drops a temp copy that an interrupted step left behind, so the next rebuild of
 * the table starts clean.
 */
public final class TableRepairer {
    public DatabaseHolder2 db;

    public final void repair(String table) {
        db.execSQL("DROP TABLE IF EXISTS " + table + "_temp");
    }
}
