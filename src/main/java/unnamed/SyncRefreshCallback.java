/*
 * Sync listener that stops a fragment's pull-to-refresh spinner once the session is no longer
 * busy, then unregisters itself so it acts only once.
 */
package unnamed;

import com.valtalio.Diaro.MyApp;

import java.util.LinkedList;

public final class SyncRefreshCallback implements SyncStateListener {
    public final RefreshListener owner;

    public SyncRefreshCallback(RefreshListener refreshListener) {
        this.owner = refreshListener;
    }

    @Override // unnamed.SyncStateListener
    public final void onSyncStateChanged() {
        // While the session manager reports busy, notifications are ignored and the spinner keeps
        // going.
        if (MyApp.instance.sessionManager.isBusy()) {
            return;
        }
        this.owner.fragment.swipeRefreshLayout.setRefreshing(false);
        LinkedList listeners = MyApp.instance.databaseManager.listenerRegistry.listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
    }
}
