/*
 * Ties a listener's membership in the shared ConnectivityMonitorManager to the lifecycle start and
 * stop callbacks. onStart adds the listener and calls register; onStop removes it and, once no
 * listeners remain while registered, unregisters the system network callback and clears
 * isRegistered. Both callbacks hold the manager's monitor while they touch its listener set and
 * registration flag.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkStateLifecycleObserver implements vv {

    public final Context appContext;
    public final CacheCleanupListener listener;

    public NetworkStateLifecycleObserver(Context context, CacheCleanupListener cacheCleanupListener) {
        // The application context is stored instead of the one passed in, so the manager lookup
        // always uses it.
        appContext = context.getApplicationContext();
        listener = cacheCleanupListener;
    }
    
    @Override
    public void onStart() {
        ConnectivityMonitorManager manager = ConnectivityMonitorManager.getInstance(appContext);
        synchronized (manager) {
            manager.listeners.add(listener);
            manager.register();
        }
    }
    
    @Override
    public void onStop() {
        ConnectivityMonitorManager manager = ConnectivityMonitorManager.getInstance(appContext);
        synchronized (manager) {
            manager.listeners.remove(listener);
            // Drop the system network callback once the last listener is gone
            if (manager.isRegistered && manager.listeners.isEmpty()) {
                NetworkCallbackMonitor monitor = manager.monitor;
                ((ConnectivityManager) monitor.connectivityManager.get()).unregisterNetworkCallback(monitor.networkCallback);
                manager.isRegistered = false;
            }
        }
    }
    
    @Override
    public void onDestroy() {
    
    }
}
