/*
 * Function0 whose invoke branches on kind. Kind 0 passes first and second, cast to the public-key
 * controller and a create response, to that controller's static u. Any other kind casts them to an
 * Executor and a callback for d. Callers must pair kind with arguments of the matching types, or a
 * cast fails.
 */
package unnamed;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class ControllerInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ControllerInvoker(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Every kind except 0 falls to the default branch.
        switch (kind) {
            case 0:
                return CredentialProviderCreatePublicKeyCredentialController.u((CredentialProviderCreatePublicKeyCredentialController) first, (CreateCredentialResponse) second);
            default:
                return ((ResponseUtils.Companion) null).d((Executor) first, (CredentialManagerCallback) second);
        }
    }
}
