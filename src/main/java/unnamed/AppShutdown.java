/*
 * Runnable bound to one MyApp that winds down its background work when run. Unregistering the
 * network receiver sits in a try that ignores any exception, so the listener field is set to null
 * only when unregistering succeeds.
 */
package unnamed;

import com.valtalio.Diaro.MyApp;

public final class AppShutdown implements Runnable {
    public final MyApp app;

    public AppShutdown(MyApp myApp) {
        this.app = myApp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyApp myApp = this.app;
        // Clears the foreground flag and stops syncing before the receiver is unregistered.
        myApp.anyActivityStarted = false;
        myApp.stopSyncService();
        NetworkStateMonitor networkStateMonitor = myApp.networkStateMonitor;
        // getClass() throws if the monitor is null, before the receiver is touched.
        networkStateMonitor.getClass();
        try {
            MyApp.instance.unregisterReceiver(networkStateMonitor.listener);
            networkStateMonitor.listener = null;
        } catch (Exception unused) {
        }
    }
}
