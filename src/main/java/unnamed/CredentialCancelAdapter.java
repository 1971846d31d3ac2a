/*
 * Two-argument function that casts its arguments to a cancellation signal and a no-argument
 * function, and returns the result of the controller's static d helper; wrong argument types fail
 * at the cast.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CredentialCancelAdapter implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return CredentialProviderCreatePublicKeyCredentialController.d((CancellationSignal) obj, (Function0) obj2);
    }
}
