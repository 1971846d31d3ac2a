/*
 * Acts as a one-argument Kotlin function whose behavior is chosen by a kind fixed at construction.
 * Kind 0 passes the stored credential-creation controller, and the argument cast to
 * CreateCredentialException, to a static helper on that controller. Any other kind passes the
 * stored MediatorLiveData and the raw argument to a switchMap helper. invoke returns whatever the
 * chosen helper returns.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations$switchMap$2;

import kotlin.jvm.functions.Function1;

public final class FunctionDispatcher3 implements Function1 {
    public final int kind;
    public final Object target;

    public FunctionDispatcher3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                return CredentialProviderCreatePublicKeyCredentialController.o((CredentialProviderCreatePublicKeyCredentialController) target, (CreateCredentialException) obj);
            default:
                return Transformations$switchMap$2.a((MediatorLiveData) target, obj);
        }
    }
}
