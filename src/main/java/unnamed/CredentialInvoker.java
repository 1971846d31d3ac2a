/*
 * Kotlin supplier that defers one of two calls, chosen by kind, until it is invoked. What first,
 * second and third must hold depends on kind, and a mismatch fails at the cast.
 */
package unnamed;

import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class CredentialInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;


    /**
     * Argument order differs from the field order: kind is the second parameter, between first and
     * the other two.
     */
    public CredentialInvoker(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 lets the holder's helper build tags from the header key of the credential
                // data and the request's tag list.
                RequestHolder holder = (RequestHolder) first;
                CredentialRequest request = (CredentialRequest) second;
                CredentialData data = (CredentialData) third;
                List tags = request.getTags();
                return holder.helper.buildTags(data.header.key, tags);
            default:
                // Any other kind forwards an executor, a credential callback and a
                // create-public-key response to CreatePublicKeyCredentialController.g.
                return CreatePublicKeyCredentialController.g(
                        (Executor) first,
                        (CredentialManagerCallback) second,
                        (CreatePublicKeyCredentialResponse) third
                );
        }
    }
}
