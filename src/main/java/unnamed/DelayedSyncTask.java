package unnamed;

import com.valtalio.Diaro.storage.dropbox.SyncService;

/**
 * Posted by DbManager.scheduleSync: starts a sync run after a burst of row changes.
 */
public final class DelayedSyncTask implements Runnable {
    public final DbManager owner;
    public final int kind;

    public DelayedSyncTask(DbManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (DbManager.isSyncAvailable()) {
            SyncService.startSyncService();
        }
    }
}
