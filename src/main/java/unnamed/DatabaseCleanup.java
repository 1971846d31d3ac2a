/*
 * Drops six temporary diaro_*_temp tables, for entries, attachments, folders, tags, locations and
 * templates, through the given database holder.
 */
package unnamed;

import java.util.Objects;

public final class DatabaseCleanup {
    public static void dropTempTables(DatabaseHolder2 database) {
        Objects.toString(database);
        // IF EXISTS lets each statement succeed when its table is absent, so this can run
        // repeatedly.
        database.execSQL("DROP TABLE IF EXISTS diaro_entries_temp");
        database.execSQL("DROP TABLE IF EXISTS diaro_attachments_temp");
        database.execSQL("DROP TABLE IF EXISTS diaro_folders_temp");
        database.execSQL("DROP TABLE IF EXISTS diaro_tags_temp");
        database.execSQL("DROP TABLE IF EXISTS diaro_locations_temp");
        database.execSQL("DROP TABLE IF EXISTS diaro_templates_temp");
    }
}
