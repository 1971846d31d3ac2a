package unnamed;

/**
 * Told by DropboxSyncStatus whenever the sync status text changes.
 */
public interface SyncStateListener {
    void onSyncStateChanged();
}
