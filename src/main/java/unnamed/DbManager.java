/*
 * Central access point for the diary's SQLite tables. getDatabase opens a shared DatabaseHolder
 * under the instance lock, or reopens it, and every row helper goes through it. Deletions run row
 * by row so that each removed uid can be queued for Dropbox deletion when a client is connected
 * and sync is on. Every deletion also reschedules a debounced sync task on the app's main handler.
 * Updates stamp sync bookkeeping columns before writing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;

import com.valtalio.Diaro.MyApp;

import java.util.concurrent.ConcurrentHashMap;

public final class DbManager {
    /**
     * Created on demand by getSyncManager while Dropbox is connected, and cleared as soon as it is
     * not.
     */
    public DropboxSyncStatus syncManager;
    /**
     * Only read through getDatabase, which replaces it when its connection is missing or closed.
     */
    public DatabaseHolder database;
    public ConcurrentHashMap cache;
    /**
     * Posted by scheduleSync; each new post cancels the one still pending.
     */
    public DelayedSyncTask scheduledSyncTask;

    /**
     * Deletions are queued for Dropbox only when a client is connected and sync is switched on;
     * both checks run on every call.
     */
    public static boolean isSyncAvailable() {
        return DropboxClientFactory.isConnected(MyApp.instance) && AppUtils3.isSyncEnabled();
    }

    /**
     * Deletes through deleteAllRows first so that each row's uid is queued for remote deletion,
     * then resets each table on the holder.
     */
    public final void clearAllTables() {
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

    /**
     * Walks every uid in the table and deletes them one at a time. A table of 50 rows posts the
     * sync task 50 times, but the debounce leaves only one run pending.
     */
    public final void deleteAllRows(String table) {
        Cursor cursor = getDatabase().query(table, "", null);
        int columnIndex = cursor.getColumnIndex("uid");
        while (cursor.moveToNext()) {
            deleteRow(table, cursor.getString(columnIndex));
        }
        cursor.close();
    }

    public final void deleteRow(String table, String uid) {
        DatabaseHolder database = getDatabase();
        // A null uid is bound as an empty string, so the delete then targets rows whose uid is
        // empty.
        String[] whereArgs = {uid == null ? "" : uid};
        database.connection.sqLiteDatabase.delete(table, "uid=?", whereArgs);
        if (isSyncAvailable()) {
            DropboxUtils.queueDbDeletion(DiaroUtils.buildSyncKey(table, uid));
        }
        // Runs even when sync is unavailable.
        scheduleSync();
    }

    /**
     * Returns null while Dropbox is disconnected and forgets the old instance, so a reconnect
     * starts with a fresh DropboxSyncStatus.
     */
    public final DropboxSyncStatus getSyncManager() {
        DropboxSyncStatus syncManager;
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

    /**
     * Synchronized so that callers racing after a close share one newly created holder instead of
     * each making their own.
     */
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

    public final String insertRow(String table, ContentValues contentValues) {
        return getDatabase().insert(table, contentValues);
    }

    /**
     * Debounces sync: removing the pending task before posting means a burst of changes leads to
     * one run, 250 ms after the last change.
     */
    public final void scheduleSync() {
        Handler handler = MyApp.instance.mainHandler;
        DelayedSyncTask syncTask = this.scheduledSyncTask;
        handler.removeCallbacks(syncTask);
        MyApp.instance.mainHandler.postDelayed(syncTask, 250L);
    }

    public final void updateRow(String table, String uid, ContentValues contentValues) {
        // Writes that set no sync fields reset them, so the row is marked unsynced with an empty
        // sync id. The caller's ContentValues is changed in place.
        if (!contentValues.containsKey("sync_id")) {
            contentValues.put("sync_id", "");
        }
        if (!contentValues.containsKey("synced")) {
            contentValues.put("synced", 0);
        }
        getDatabase().update(table, uid, contentValues);
    }

    /**
     * Updates each matching entry through updateRow. The shared ContentValues gets the sync
     * defaults on the first row and keeps them for the rest.
     */
    public final void updateEntries(String where, String[] whereArgs, ContentValues contentValues) {
        Cursor cursor = getDatabase().query("diaro_entries", where, whereArgs);
        int columnIndex = cursor.getColumnIndex("uid");
        while (cursor.moveToNext()) {
            updateRow("diaro_entries", cursor.getString(columnIndex), contentValues);
        }
        cursor.close();
    }
}
