package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;

import com.valtalio.Diaro.MyApp;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Central access to the SQLCipher database. Row changes also trigger sync bookkeeping.
 */
public final class DbManager {
    public DropboxSyncStatus syncManager;
    public DatabaseHolder database;
    public ConcurrentHashMap cache;
    public DelayedSyncTask scheduledSyncTask;

    public static boolean isSyncAvailable() {
        return DropboxClientFactory.isConnected(MyApp.instance) && AppUtils3.isSyncEnabled();
    }

    public final void clearAllTables() {
        // Rows are deleted one by one so each deletion is queued for sync. Tables are reset only
        // afterwards.
        deleteAllRows("diaro_entries");
        deleteAllRows("diaro_attachments");
        deleteAllRows("diaro_folders");
        deleteAllRows("diaro_tags");
        deleteAllRows("diaro_locations");
        deleteAllRows("diaro_templates");
        DatabaseHolder database = getDatabase();
        database.resetTable("diaro_entries");
        database.resetTable("diaro_attachments");
        database.resetTable("diaro_folders");
        database.resetTable("diaro_tags");
        database.resetTable("diaro_locations");
        database.resetTable("diaro_templates");
    }

    public final void deleteAllRows(String str) {
        Cursor cursorP = getDatabase().query(str, "", null);
        int columnIndex = cursorP.getColumnIndex("uid");
        while (cursorP.moveToNext()) {
            deleteRow(str, cursorP.getString(columnIndex));
        }
        cursorP.close();
    }

    public final void deleteRow(String str, String str2) {
        DatabaseHolder database = getDatabase();
        // A null uid is bound as the empty string rather than as null.
        String[] whereArgs = {str2 == null ? "" : str2};
        database.connection.sqLiteDatabase.delete(str, "uid=?", whereArgs);
        // Deletions are recorded for sync only while connected and sync is enabled. A sync run is
        // scheduled either way.
        if (isSyncAvailable()) {
            DropboxUtils.queueDbDeletion(DiaroUtils.buildSyncKey(str, str2));
        }
        scheduleSync();
    }

    public final DropboxSyncStatus getSyncManager() {
        DropboxSyncStatus syncManager;
        // The cached status is dropped whenever the account is disconnected and created again
        // lazily on reconnect.
        synchronized (this) {
            if (DropboxClientFactory.isConnected(MyApp.instance)) {
                syncManager = this.syncManager;
                if (syncManager == null) {
                    syncManager = new DropboxSyncStatus();
                    this.syncManager = syncManager;
                }
            } else {
                syncManager = null;
                this.syncManager = null;
            }
        }
        return syncManager;
    }

    public final DatabaseHolder getDatabase() {
        DatabaseHolder database;
        synchronized (this) {
            DatabaseHolder databaseHolder = this.database;
            DbConnection connection;
            // Reopen when there is no holder, no connection or the database was closed
            if (databaseHolder == null || (connection = databaseHolder.connection) == null || !connection.sqLiteDatabase.isOpen()) {
                this.database = new DatabaseHolder(2);
            }
            database = this.database;
        }
        return database;
    }

    /**
     * Tells the open screens that rows changed.
     */
    public final void notifyDataChanged() {
        AppUtils3.sendBroadcast("BR_IN_MAIN", "DO_UPDATE_UI", null);
    }

    public final String insertRow(String str, ContentValues contentValues) {
        return getDatabase().insert(str, contentValues);
    }

    public final void scheduleSync() {
        Handler handler = MyApp.instance.mainHandler;
        DelayedSyncTask syncTask = this.scheduledSyncTask;
        // Removing the pending task first debounces: a burst of changes runs one sync, 250 ms
        // after the last call.
        handler.removeCallbacks(syncTask);
        MyApp.instance.mainHandler.postDelayed(syncTask, 250L);
    }

    public final void updateRow(String str, String str2, ContentValues contentValues) {
        // Missing sync fields are added so the row reads as unsynced. This changes the caller's
        // ContentValues.
        if (!contentValues.containsKey("sync_id")) {
            contentValues.put("sync_id", "");
        }
        if (!contentValues.containsKey("synced")) {
            contentValues.put("synced", 0);
        }
        getDatabase().update(str, str2, contentValues);
    }

    public final void updateEntries(String str, String[] strArr, ContentValues contentValues) {
        // The same ContentValues is reused for every matching entry, so sync fields added on the
        // first row apply to the rest.
        Cursor cursorP = getDatabase().query("diaro_entries", str, strArr);
        int columnIndex = cursorP.getColumnIndex("uid");
        while (cursorP.moveToNext()) {
            updateRow("diaro_entries", cursorP.getString(columnIndex), contentValues);
        }
        cursorP.close();
    }
}
