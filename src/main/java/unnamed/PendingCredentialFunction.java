/*
 * Function that captures a credential request's cancellation signal, controller, executor and
 * callback. When invoked with a pending get-credential handle, it passes all five values to a
 * static controller helper, so this context can travel with an asynchronous step that yields the
 * handle later.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class PendingCredentialFunction implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final GetCredentialController controller;
    public final Executor executor;
    public final CredentialManagerCallback callback;

    public PendingCredentialFunction(CancellationSignal cancellationSignal, GetCredentialController getCredentialController, Executor executor, CredentialManagerCallback credentialManagerCallback) {
        this.cancellationSignal = cancellationSignal;
        this.controller = getCredentialController;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The invoke argument must be a PendingGetCredentialHandle, or the cast fails.
        return GetCredentialController.c(this.cancellationSignal, this.controller, this.executor, this.callback, (PendingGetCredentialHandle) obj);
    }
}
