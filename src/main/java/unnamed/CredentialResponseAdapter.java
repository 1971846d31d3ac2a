/*
 * Two-argument function that casts its arguments to a cancellation signal and a no-argument
 * function, and returns the result of ResponseUtils.Companion's a method.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.ResponseUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CredentialResponseAdapter implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseUtils.Companion) null).a((CancellationSignal) obj, (Function0) obj2);
    }
}
