/*
 * On each broadcast it refreshes the monitor's active network info. Only while Dropbox is
 * connected does it then start the sync service when online, or cancel the Dropbox sync when
 * offline.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.storage.dropbox.SyncService;

public final class NetworkChangeReceiver extends BroadcastReceiver {
   public final NetworkStateMonitor connectivity;

   public NetworkChangeReceiver(NetworkStateMonitor connectivity) {
      this.connectivity = connectivity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      NetworkStateMonitor monitor = this.connectivity;
      // Refreshed before the check so the decision uses the network state at the time of this
      // broadcast.
      monitor.activeNetworkInfo = monitor.connectivityManager.getActiveNetworkInfo();
      if (DropboxClientFactory.isConnected(MyApp.instance)) {
         if (monitor.isConnected()) {
            SyncService.startSyncService();
         } else {
            MyApp.instance.sessionManager.cancelDropboxSync();
         }
      }

   }
}
