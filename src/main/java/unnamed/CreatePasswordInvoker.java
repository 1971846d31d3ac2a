/*
 * A stateless two-argument Kotlin function. It casts its arguments to a CancellationSignal and a
 * Function0, passes them to CredentialProviderCreatePasswordController.c, and returns that result.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CreatePasswordInvoker implements Function2 {
    public CreatePasswordInvoker() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return CredentialProviderCreatePasswordController.c((CancellationSignal) obj, (Function0) obj2);
    }
}
