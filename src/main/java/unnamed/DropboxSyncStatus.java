/*
 * Tracks a sync status text and detail for registered listeners. On construction it sets up a
 * Dropbox client with a five-minute read timeout, creating it once and reusing it through a static
 * field. If DropboxClientFactory.isConnected reports true, the constructor also starts a new
 * thread running a BackgroundTask built with this instance. Listeners are notified only when the
 * status or the detail actually changes.
 */
package unnamed;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public final class DropboxSyncStatus {
	public final DbxClientV2 client;
	public LinkedList listeners;
	public boolean active;
	public String statusText;
	public String statusDetail;

	public DropboxSyncStatus() {
		active = true;
		statusDetail = "";

		MyApp app = MyApp.instance;
		DbxClientV2 existingClient = DropboxClientFactory.longpollClient;
		if (existingClient == null) {
			// Create the shared client with a 5 minute read timeout
			StandardHttpRequestor.Config config = StandardHttpRequestor.Config.DEFAULT_INSTANCE.copy()
					.withReadTimeout(5L, TimeUnit.MINUTES).build();
			// An HTTP requestor already set on the factory takes precedence, so the long-timeout
			// config applies only when none is set.
			HttpRequestor requestor = DropboxClientFactory.requestor != null ? DropboxClientFactory.requestor : new StandardHttpRequestor(config);
			DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder("Diaro-Longpoll").withHttpRequestor(requestor)
					.build();
			existingClient = DropboxClientFactory.longpollClient = new DbxClientV2(requestConfig, DropboxClientFactory.getAccessToken(app));
		}

		client = existingClient;

		// When not connected, the shared client is still created and kept, but no background
		// thread is started.
		if (!DropboxClientFactory.isConnected(MyApp.instance)) return;

		BackgroundTask task = new BackgroundTask(this, 2);
		new Thread(task).start();
	}

	public final void setStatus(String status, String detail) {
		// StringUtils.equals treats two nulls as equal, so setting null over null sends no
		// notification.
		if (!StringUtils.equals(statusText, status) || !StringUtils.equals(statusDetail, detail)) {
			statusText = status;
			statusDetail = detail;
			notifyListeners();
		}
	}

	public final String getStatusText() {
		// statusText starts as null, so the generic syncing string is returned until a non-empty
		// status is set.
		if (!StringUtils.isEmpty(statusText)) {
			return statusText;
		}
		return MyApp.instance.getString(R.string.syncing_with_ellipsis);
	}

	public final void notifyListeners() {
		// Listeners are called in list order on the caller's thread; a null list means no
		// listeners.
		if (listeners != null) {
			for (int i = 0; i < listeners.size(); i++) {
				SyncStateListener listener = (SyncStateListener)listeners.get(i);
				listener.onSyncStateChanged();
			}
		}
	}
}
