/*
 * Creates the diaro_templates table only when it is missing, by building diaro_templates_temp and
 * renaming it.
 */
package unnamed;

/**
 * Schema step 335: the templates table.
 */
public final class SchemaUpgrade {
    public DatabaseHolder2 db;

    public final void run() {
        if (!db.tableExists("diaro_templates")) {
            // uid is unique, and each text column defaults to an empty string, so inserts may
            // leave them out.
            db.execSQL("CREATE TABLE IF NOT EXISTS diaro_templates_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,name TEXT DEFAULT '' NOT NULL,title TEXT DEFAULT '' NOT NULL,text TEXT DEFAULT '' NOT NULL,date_created LONG DEFAULT 0 NOT NULL)");
            db.execSQL("ALTER TABLE diaro_templates_temp RENAME TO diaro_templates");
        }
    }
}
