/*
 * Handles a swipe-to-refresh gesture on a ContentFragment. It starts the sync service, then
 * registers a RefreshSyncListener on the app's Dropbox sync status, creating the listener list if
 * it is absent. If registration throws, the refresh spinner is turned off so it does not keep
 * spinning.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.main.ContentFragment;
import com.valtalio.Diaro.storage.dropbox.SyncService;

import java.util.LinkedList;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ContentFragment fragment;
    public RefreshListener(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The sync starts outside the try block, so a failure here is not caught by the handler
        // below.
        SyncService.startSyncService();
        try {
            // A null app instance or database manager throws here and falls to the catch that
            // stops the spinner.
            DatabaseManager databaseManager = MyApp.instance.databaseManager;
            DropboxSyncStatus dropboxSyncStatus = databaseManager.syncStatus;
            RefreshSyncListener refreshSyncListener = new RefreshSyncListener(this);
            LinkedList listeners = dropboxSyncStatus.listeners;
            // The listener list is created on first use and stored back, so later registrations
            // share it.
            if (listeners == null) {
                listeners = new LinkedList<>();
                dropboxSyncStatus.listeners = listeners;
            }
            listeners.add(refreshSyncListener);
        } catch (Exception unused) {
            // Stop the refresh indicator if the sync listener could not be registered
            SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
