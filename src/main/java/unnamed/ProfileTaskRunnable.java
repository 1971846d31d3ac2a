/*
 * A Runnable whose kind, fixed at construction, selects an action on payload. Kind 0 hands it as a
 * CredentialManagerCallback to a CredentialProviderPlayServicesImpl helper. Kind 1 toasts the
 * exception's message. Any other kind signs a ProfileActivity out of Dropbox.
 */
package unnamed;

import android.app.Activity;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.preference.PreferenceManager;

import com.dropbox.core.DbxException;
import com.valtalio.Diaro.profile.ProfileActivity;

public final class ProfileTaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public ProfileTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$v2_cK85gsZZQw32xnN1qU13GbKQ((CredentialManagerCallback) obj);
                return;
            case 1:
                AppHelper.showToast(((Exception) obj).getMessage());
                return;
            default:
                Activity activity = (ProfileActivity) obj;
                int i2 = ProfileActivity.stateCode;
                try {
                    // Stores the current access token under "dropbox.revoked_token", asks the
                    // server to revoke it, then drops the cached token and client. A DbxException
                    // from either call skips the rest of the block.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("dropbox.revoked_token", DropboxClientFactory.getAccessToken(activity)).apply();
                    DropboxClientFactory.getClient(activity).auth().tokenRevoke();
                    DropboxClientFactory.accessToken = null;
                    DropboxClientFactory.client = null;
                } catch (DbxException e) {
                }
                // Runs even if revocation failed, so local credentials are always cleared; the UI
                // follow-up is then posted to the main thread.
                DropboxUtils.clearDropboxCredentials(activity);
                activity.runOnUiThread(new ActionRunnable(activity, 1));
                return;
        }
    }
}
