/*
 * Handles a restore credential response. The controller, cancellation signal, executor and
 * Credential Manager callback are captured at construction. On invoke they are passed, together
 * with the response, to the controller's static method g, whose result is returned.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class RestoreCredentialInvoker implements Function1 {
    public final CredentialProviderGetRestoreCredentialController controller;
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final CredentialManagerCallback callback;

    public RestoreCredentialInvoker(CredentialProviderGetRestoreCredentialController controller, CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback callback) {
        this.controller = controller;
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        CredentialManagerCallback callback = this.callback;
        // The argument must be a GetRestoreCredentialResponse, and any other type throws
        // ClassCastException before the controller is reached.
        GetRestoreCredentialResponse response = (GetRestoreCredentialResponse)obj;
        return CredentialProviderGetRestoreCredentialController.g(this.controller, this.cancellationSignal, this.executor, callback, response);
    }
}
