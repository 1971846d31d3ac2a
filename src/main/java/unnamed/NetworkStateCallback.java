/*
 * Connectivity callback that forwards network gain and loss to the main thread. Each event posts a
 * ConnectivityChangeRunnable with true for available or false for lost. The change is therefore
 * handled on the main thread instead of the thread that delivers connectivity callbacks.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final ObservableState state;

    public NetworkStateCallback(ObservableState state) {
        this.state = state;
    }

    @Override
    public final void onAvailable(Network network) {
        Runnable runnable = new ConnectivityChangeRunnable(this, true);
        AppHandlers.getMainHandler().post(runnable);
    }

    @Override
    public final void onLost(Network network) {
        Runnable runnable = new ConnectivityChangeRunnable(this, false);
        AppHandlers.getMainHandler().post(runnable);
    }
}
