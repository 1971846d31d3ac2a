package unnamed;

import com.valtalio.Diaro.MyApp;

/**
 * Whether the current connection may be used to sync: any connection, or only Wi-Fi when
 * "diaro.sync_on_wifi_only" is on.
 */
public final class ConnectionPolicy {

    public static boolean isSyncAllowed() {
        NetworkStateMonitor monitor = MyApp.instance.networkStateMonitor;
        if (MyApp.instance.preferences.getBoolean("diaro.sync_on_wifi_only", true)) {
            return monitor.isConnectedWifi();
        }
        return monitor.isConnected();
    }
}
