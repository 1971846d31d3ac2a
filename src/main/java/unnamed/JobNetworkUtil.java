package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.birbit.android.jobqueue.network.NetworkUtil;

/**
 * Tells the job queue whether jobs that need the network can run: Wi-Fi counts as unmetered.
 */
public final class JobNetworkUtil implements NetworkUtil {
    public final Context context;

    public JobNetworkUtil(Context context) {
        this.context = context;
    }

    @Override
    public int getNetworkStatus(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return DISCONNECTED;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? UNMETERED : METERED;
    }
}
