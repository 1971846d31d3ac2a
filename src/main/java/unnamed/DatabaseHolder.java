package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.valtalio.Diaro.stats.StatsSqlHelper;

import java.util.ArrayList;
import java.util.Collections;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * The open database with its row helpers. A new file gets the schema that the migration steps in
 * MyApp lead to, and the default moods.
 */
public final class DatabaseHolder {
    public final int kind;
    public final DbConnection connection;
    public final DatabaseHolder2 db;

    public DatabaseHolder(int kind) {
        this.kind = kind;
        connection = new DbConnection();
        db = new DatabaseHolder2(connection.sqLiteDatabase);
        if (!db.tableExists("diaro_entries")) {
            createTables();
        }
    }

    private void createTables() {
        db.execSQL("CREATE TABLE diaro_entries (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,archived INTEGER DEFAULT 0 NOT NULL,date LONG DEFAULT 0 NOT NULL,tz_offset TEXT DEFAULT '+00:00' NOT NULL,title TEXT DEFAULT '' NOT NULL,text TEXT DEFAULT '' NOT NULL,folder_uid TEXT DEFAULT '' NOT NULL,location_uid TEXT DEFAULT '' NOT NULL,tags TEXT DEFAULT '' NOT NULL,primary_photo_uid TEXT DEFAULT '' NOT NULL,weather_temperature REAL,weather_icon TEXT DEFAULT '' NOT NULL,weather_description TEXT DEFAULT '' NOT NULL,mood INTEGER DEFAULT 0 NOT NULL)");
        db.execSQL("CREATE TABLE diaro_attachments (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,file_sync_id TEXT DEFAULT '' NOT NULL,file_synced INTEGER DEFAULT 0 NOT NULL,entry_uid TEXT DEFAULT '' NOT NULL,type TEXT DEFAULT '' NOT NULL,filename TEXT DEFAULT '' NOT NULL,position INTEGER DEFAULT 0 NOT NULL)");
        db.execSQL("CREATE TABLE diaro_folders (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,title TEXT DEFAULT '' NOT NULL,color TEXT DEFAULT '' NOT NULL,pattern TEXT DEFAULT '' NOT NULL)");
        db.execSQL("CREATE TABLE diaro_tags (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,synced INTEGER DEFAULT 0 NOT NULL,sync_id TEXT DEFAULT '' NOT NULL,title TEXT DEFAULT '' NOT NULL)");
        db.execSQL("CREATE TABLE diaro_locations (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,title TEXT DEFAULT '' NOT NULL,address TEXT DEFAULT '' NOT NULL,lat TEXT DEFAULT '' NOT NULL,lng TEXT DEFAULT '' NOT NULL,zoom INTEGER DEFAULT 0 NOT NULL)");
        SchemaUpgrade templates = new SchemaUpgrade();
        templates.db = db;
        templates.run();
        DatabaseMigrationVisitor moods = new DatabaseMigrationVisitor();
        moods.target = db;
        moods.createMoodsTable();
    }

    /**
     * where is "" or starts with "WHERE", e.g. "WHERE uid=?".
     */
    public final Cursor query(String table, String where, String[] args) {
        return db.database.rawQuery("SELECT * FROM " + table + " " + where, args);
    }

    public final Cursor query(String table, String[] columns, String[] args, String where) {
        return db.database.rawQuery("SELECT " + String.join(",", columns) + " FROM " + table + " " + where, args);
    }

    /**
     * The moods (as f) with their entry counts; where adds conditions (" AND f.uid=?"). Sorted, they
     * come in the order of their weights, as a drag in the mood list stores them (top row 0).
     */
    public final Cursor getMoodsCursor(String where, String[] args, boolean sortByWeight) {
        return db.database.rawQuery("SELECT f.*, (SELECT COUNT(*) FROM diaro_entries e WHERE e.mood=f.uid AND e.archived=0) AS entries_count"
                + " FROM diaro_moods f WHERE 1=1" + where + (sortByWeight ? " ORDER BY f.weight" : ""), args);
    }

    /**
     * The column of the first matching row, or "" when no row matches.
     */
    public final String getValue(String table, String column, String where, String[] args) {
        Cursor cursor = query(table, new String[]{column}, args, where);
        String value = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        cursor.close();
        return value;
    }

    /**
     * Returns the uid of the new row, or null when the insert failed.
     */
    public final String insert(String table, ContentValues values) {
        long id = db.database.insert(table, null, values);
        return id == -1 ? null : values.getAsString("uid");
    }

    public final void update(String table, String uid, ContentValues values) {
        db.database.update(table, values, "uid=?", new String[]{uid});
    }

    /**
     * Empties the table and restarts its _id numbering.
     */
    public final void resetTable(String table) {
        SQLiteDatabase database = db.database;
        database.delete(table, null, null);
        database.delete("sqlite_sequence", "name=?", new String[]{table});
    }

    /**
     * uidList is a comma-separated list of escaped SQL strings ('a','b').
     */
    public final Cursor getSyncInfoByUids(String table, String uidList) {
        return db.database.rawQuery("SELECT uid,sync_id,synced FROM " + table + " WHERE uid IN (" + uidList + ")", null);
    }

    /**
     * One row per key of the chart type: the key, then the value, for entries not archived and
     * dated in the range. With activeTagCheck only entries with one of the active tags count.
     */
    public final Cursor queryChartData(StatsSqlHelper.ChartDataType type, long from, long to, boolean storedTagCheck, boolean activeTagCheck) {
        StringBuilder sql = new StringBuilder("SELECT " + type.key + ", " + type.value + " FROM diaro_entries WHERE archived=0 AND date>=? AND date<=?");
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(from));
        args.add(String.valueOf(to));
        if (type == StatsSqlHelper.ChartDataType.MOODAVGBYWEEKDAY) {
            sql.append(" AND mood>0");
        }
        ArrayList<String> tags = ChartDataHelper.getActiveTags();
        if (activeTagCheck && !tags.isEmpty()) {
            sql.append(" AND (").append(String.join(" OR ", Collections.nCopies(tags.size(), "tags LIKE ?"))).append(")");
            for (String tag : tags) {
                args.add("%," + tag + ",%");
            }
        }
        sql.append(" GROUP BY 1");
        return db.database.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    public final boolean rowExists(String table, String uid) {
        return !getValue(table, "uid", "WHERE uid=?", new String[]{uid}).isEmpty();
    }

    /**
     * The uid of the folder with this uid, else of one with this title (any case), or null.
     */
    public final String findFolderUid(String uid, String title) {
        return findByUidOrTitle("diaro_folders", uid, title);
    }

    public final String findTagUid(String uid, String title) {
        return findByUidOrTitle("diaro_tags", uid, title);
    }

    private String findByUidOrTitle(String table, String uid, String title) {
        String found = getValue(table, "uid", "WHERE uid=?", new String[]{uid});
        if (found.isEmpty() && title != null) {
            found = getValue(table, "uid", "WHERE UPPER(title)=UPPER(?)", new String[]{title});
        }
        return found.isEmpty() ? null : found;
    }

    /**
     * The uid of the location with these coordinates and title, or null.
     */
    public final String findLocation(String lat, String lng, String title) {
        String uid = getValue("diaro_locations", "uid", "WHERE lat=? AND lng=? AND title=?", new String[]{lat, lng, title});
        return uid.isEmpty() ? null : uid;
    }
}
