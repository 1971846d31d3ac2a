/*
 * Holds a snapshot of the active network, taken at construction from the application's
 * connectivity service, and answers connection questions against it. The three checks are
 * synchronized on the instance and read activeNetworkInfo as it stands. The snapshot changes only
 * if other code replaces the public field.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtalio.Diaro.MyApp;

public final class NetworkStateMonitor {

    public final ConnectivityManager connectivityManager;
    public NetworkInfo activeNetworkInfo;
    public NetworkChangeReceiver listener;

    public NetworkStateMonitor() {
        Context context = MyApp.instance;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

    }

    /**
     * True only when a network is present, connected and of mobile type. A null snapshot gives
     * false from all three checks.
     */
    public final synchronized boolean isConnectedMobile() {
        return (null != activeNetworkInfo && activeNetworkInfo.isConnected()) &&
                activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public final synchronized boolean isConnectedWifi() {
        return (null != activeNetworkInfo && activeNetworkInfo.isConnected()) &&
                activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public final synchronized boolean isConnected() {
        return null != activeNetworkInfo && activeNetworkInfo.isConnected();
    }
}
