/*
 * Runnable that holds two objects and a kind code, and on run passes both to one of three static
 * methods. Kind 0 passes a WorkDatabase and a WorkManagerImpl to CancelWorkRunnable.f. Kind 1
 * hands a create-public-key controller its JSONException. Any other kind hands a sign-in-intent
 * controller its GetCredentialException.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import org.json.JSONException;

public final class DispatchRunnable9 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable9(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // second is always the second argument of the called method and first the first, whatever
        // the kind.
        Object obj = this.second;
        Object obj2 = this.first;
        // Only 0 and 1 are matched exactly; every other value, negative ones included, runs the
        // default branch.
        switch (i) {
            case 0:
                CancelWorkRunnable.f((WorkDatabase) obj2, (WorkManagerImpl) obj);
                return;
            case 1:
                CredentialProviderCreatePublicKeyCredentialController.w(
                        (CredentialProviderCreatePublicKeyCredentialController) obj2,
                        (JSONException) obj);
                return;
            default:
                CredentialProviderGetSignInIntentController.f(
                        (CredentialProviderGetSignInIntentController) obj2,
                        (GetCredentialException) obj);
                return;
        }
    }
}
