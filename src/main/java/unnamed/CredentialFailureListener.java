/*
 * Bridges a Play services task failure into the credential callback flow. Each failure is handed,
 * with the executor and callback captured at construction, to SignalCredentialStateController.h,
 * which decides what reaches the callback.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class CredentialFailureListener implements OnFailureListener {
    public final Executor executor;
    public final CredentialManagerCallback callback;

    public CredentialFailureListener(Executor executor, CredentialManagerCallback credentialManagerCallback) {
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    @Override
    public final void onFailure(Exception exception) {
        SignalCredentialStateController.h(exception, this.executor, this.callback);
    }
}
