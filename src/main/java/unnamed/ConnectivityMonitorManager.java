/*
 * Process-wide holder of a connectivity monitor that registers a default-network callback with the
 * system ConnectivityManager. getInstance builds one instance lazily with double-checked locking,
 * and the volatile field makes the published instance visible to other threads.
 * registerNetworkCallback does nothing until the listener set is non-empty, and once a
 * registration succeeds later calls return early.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import java.util.HashSet;

public final class ConnectivityMonitorManager {
    public static volatile ConnectivityMonitorManager instance;
    public final ObservableState connectivityMonitor;
    public boolean registered;
    public final HashSet listeners = new HashSet();

    public ConnectivityMonitorManager(Context context) {
        LazySupplier lazySupplier = new LazySupplier(new ContextHolder2(context));
        this.connectivityMonitor = new ObservableState(lazySupplier, new BroadcastListener(this));
    }

    public static ConnectivityMonitorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConnectivityMonitorManager.class) {
                if (instance == null) {
                    // The application context is used, so the singleton never keeps an Activity or
                    // other short-lived context alive.
                    instance = new ConnectivityMonitorManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void registerNetworkCallback() {
        if (this.registered || this.listeners.isEmpty()) {
            return;
        }
        ObservableState observableState = this.connectivityMonitor;
        LazySupplier lazySupplier = observableState.context;
        ConnectivityManager connectivityManager = (ConnectivityManager) lazySupplier.get();
        Network activeNetwork = connectivityManager.getActiveNetwork();
        boolean z = false;
        // The enabled flag is seeded from the current active network before registering, so the
        // monitor's state is set before any callback arrives.
        observableState.enabled = activeNetwork != null;
        try {
            ((ConnectivityManager) lazySupplier.get()).registerDefaultNetworkCallback(observableState.observer);
            z = true;
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
        }
        // Stays false when registration threw, so a later call tries again.
        this.registered = z;
    }
}
