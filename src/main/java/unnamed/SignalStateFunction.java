/*
 * Adapts SignalCredentialStateController.c to a Kotlin Function1. Each invocation casts its
 * argument to SignalCredentialStateResponse, passes it with the captured executor, controller and
 * callback, and returns c's result. Any other argument type makes the cast fail.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class SignalStateFunction implements Function1 {
    public final Executor executor;
    public final SignalCredentialStateController controller;
    public final CredentialManagerCallback callback;
    
    public SignalStateFunction(Executor executor, SignalCredentialStateController controller, CredentialManagerCallback callback) {
        this.executor = executor;
        this.controller = controller;
        this.callback = callback;
    }
    
    @Override
    public final Object invoke(Object response) {
        return SignalCredentialStateController.c(executor, controller, callback, (SignalCredentialStateResponse) response);
    }
}
