/*
 * Runnable whose action field picks the work. With 0 it passes the target, as a
 * CredentialManagerCallback, to a static helper on CredentialProviderPlayServicesImpl. With any
 * other value it refreshes a ProfileActivity's views, but only while its activity state is not
 * paused.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.valtalio.Diaro.profile.ProfileActivity;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        // The target must have the type the action expects, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$eKxW_gs1lUPICybr1syVFaQsVp0((CredentialManagerCallback) obj);
                break;
            default:
                ProfileActivity profileActivity = (ProfileActivity) obj;
                if (!profileActivity.activityState.isPaused) {
                    profileActivity.refreshViews();
                }
                break;
        }
    }
}
