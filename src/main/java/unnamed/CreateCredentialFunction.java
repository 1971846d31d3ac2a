/*
 * Adapts a Kotlin one-argument function to the public-key credential controller. invoke casts its
 * argument to a PendingIntent and passes it, together with the cancellation signal and controller
 * captured at construction, to a static helper on the controller class, and returns that helper's
 * result.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function1;

public final class CreateCredentialFunction implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final CredentialProviderCreatePublicKeyCredentialController controller;

    public CreateCredentialFunction(CancellationSignal cancellationSignal, CredentialProviderCreatePublicKeyCredentialController controller) {
        this.cancellationSignal = cancellationSignal;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object value) {
        CredentialProviderCreatePublicKeyCredentialController controller = this.controller;
        // A value that is not a PendingIntent fails here with ClassCastException.
        PendingIntent pendingIntent = (PendingIntent) value;
        CancellationSignal cancellationSignal = this.cancellationSignal;
        return CredentialProviderCreatePublicKeyCredentialController.x(cancellationSignal, controller, pendingIntent);
    }
}
