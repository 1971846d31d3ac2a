/*
 * A one-argument Kotlin function that binds a cancellation signal and a sign-in-intent controller.
 * On invoke it casts its argument to a PendingIntent, passes all three values to the controller's
 * static i helper, and returns that result. Any argument that is not a PendingIntent makes the
 * cast throw.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import kotlin.jvm.functions.Function1;

public final class SignInIntentHandler implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final CredentialProviderGetSignInIntentController controller;

    public SignInIntentHandler(CancellationSignal cancellationSignal, CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController) {
        this.cancellationSignal = cancellationSignal;
        this.controller = credentialProviderGetSignInIntentController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return CredentialProviderGetSignInIntentController.i(this.cancellationSignal, this.controller, (PendingIntent) p0);
    }
}
