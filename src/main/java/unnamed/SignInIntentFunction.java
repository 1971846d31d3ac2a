/*
 * Two-argument function that casts its arguments to a CancellationSignal and a Function0 callback
 * and returns CredentialProviderGetSignInIntentController.j applied to them. Other argument types
 * throw ClassCastException.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignInIntentFunction implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object cancellationSignal, Object callback) {
        return CredentialProviderGetSignInIntentController.j((CancellationSignal) cancellationSignal, (Function0) callback);
    }
}
