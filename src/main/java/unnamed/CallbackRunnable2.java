/*
 * Runs one of four deferred callback actions on a single stored target, chosen by an integer kind
 * fixed at construction. Kinds 0, 1 and 2 cast the target to a credential manager callback and
 * pass it to a helper in the credentials library. Any other kind casts the target to a no-argument
 * Kotlin function and passes it to a view helper. A target whose runtime type does not match its
 * kind fails with ClassCastException when run.
 */
package unnamed;

import androidx.core.view.ViewKt;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable2 implements Runnable {
    /**
     * Selects the branch in run; it is read on every call and never changes after construction.
     */
    public final int kind;
    public final Object target;

    public CallbackRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CreatePublicKeyCredentialController.h((CredentialManagerCallback) obj);
                return;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$Qhj5bSmYMsKY2IK3G30xvMhtcXQ((CredentialManagerCallback) obj);
                return;
            case 2:
                ((ResponseUtils.Companion) null).b((CredentialManagerCallback) obj);
                return;
            // Every kind other than 0, 1 and 2 reaches this branch, so for those kinds the target
            // must be a Function0.
            default:
                ViewKt.a((Function0) obj);
                return;
        }
    }
}
