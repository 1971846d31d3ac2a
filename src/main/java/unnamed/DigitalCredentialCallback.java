/*
 * Adapts a two-argument Kotlin function to CreateDigitalCredentialController.h and returns
 * whatever h returns.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DigitalCredentialCallback implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object cancellationSignal, Object callback) {
        // Arguments of any other type than CancellationSignal and Function0 make these casts throw
        // ClassCastException.
        return CreateDigitalCredentialController.h((CancellationSignal) cancellationSignal, (Function0) callback);
    }
}
