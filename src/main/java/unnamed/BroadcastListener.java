/*
 * Fans one connectivity change out to every listener registered on the owning manager, and
 * requires the main thread.
 */
package unnamed;

import java.util.ArrayList;

public final class BroadcastListener implements ConnectivityListener {
    public final ConnectivityMonitorManager owner;

    public BroadcastListener(ConnectivityMonitorManager owner) {
        this.owner = owner;
    }

    @Override // unnamed.ConnectivityListener
    public final void notifyChanged(boolean z) {
        AppUtils.assertMainThread();
        ArrayList<ConnectivityListener> arrayList;
        // Copies the list under the owner's lock and notifies outside it, so callbacks that
        // register or unregister cannot disturb the loop.
        synchronized (this.owner) {
            arrayList = new ArrayList<ConnectivityListener>(this.owner.listeners);
        }
        for (ConnectivityListener connectivityListener : arrayList) {
            connectivityListener.notifyChanged(z);
        }
    }
}
