/*
 * A Runnable that runs one of two deferred calls, chosen by kind, using the target and argument
 * captured at construction. Kind 0 passes a CrashlyticsCore and a Map to CrashlyticsCore.h. Any
 * other kind passes a sign-in intent controller and a GetCredentialUnsupportedException to
 * CredentialProviderGetSignInIntentController.h. The casts fail if target and argument don't match
 * the kind.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.Map;

public final class DispatchRunnable11 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable11(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CrashlyticsCore.h((CrashlyticsCore) this.target, (Map) this.argument);
                break;
            default:
                CredentialProviderGetSignInIntentController.h((CredentialProviderGetSignInIntentController) this.target, (GetCredentialUnsupportedException) this.argument);
                break;
        }
    }
}
