/*
 * A one-argument Kotlin function that binds a cancellation signal and a password-credential
 * controller. On invoke it casts its argument to a CreateCredentialHandle, passes all three values
 * to the controller's static p helper, and returns that result. Any argument that is not a
 * CreateCredentialHandle makes the cast throw ClassCastException.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

import com.google.android.gms.identitycredentials.CreateCredentialHandle;

import kotlin.jvm.functions.Function1;

public final class CreatePasswordHandleFunction implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final CreatePasswordCredentialController controller;

    public CreatePasswordHandleFunction(CancellationSignal cancellationSignal, CreatePasswordCredentialController createPasswordCredentialController) {
        this.cancellationSignal = cancellationSignal;
        this.controller = createPasswordCredentialController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return CreatePasswordCredentialController.p(this.cancellationSignal, this.controller, (CreateCredentialHandle) p0);
    }
}
