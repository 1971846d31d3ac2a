/*
 * Binder interface for posting messages through a Custom Tabs callback. Both calls can fail with
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICustomTabsPostMessageService extends IInterface {
    /**
     * Replacing each '$' with '.' yields the dotted descriptor string that identifies this
     * interface.
     */
    String DESCRIPTOR = "android$support$customtabs$IPostMessageService".replace('$', '.');

    void onMessageChannelReady(final CustomTabsCallbackInterface callback, final Bundle extras) throws RemoteException;

    void onPostMessage(final CustomTabsCallbackInterface callback, final String message, final Bundle extras) throws RemoteException;
}
