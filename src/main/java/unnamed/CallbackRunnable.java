/*
 * Runnable that chooses one of three actions by kind. Kinds 0 and 1 pass the target, as a
 * credential callback, to two different static helpers. Any other value calls show() on the target
 * as a SearchView. Each kind must be paired with a target of the matching type, or the cast fails
 * when run.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import com.google.android.material.search.SearchView;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw((CredentialManagerCallback)
                        this.target);
                break;
            case 1:
                GetCredentialController.d((CredentialManagerCallback) this.target);
                break;
            default:
                ((SearchView) this.target).show();
                break;
        }
    }
}
