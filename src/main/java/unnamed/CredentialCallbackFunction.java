/*
 * Function0 that holds a receiver and an argument and, when invoked, hands them to one of two
 * static methods chosen by kind, so the call can run later.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class CredentialCallbackFunction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public CredentialCallbackFunction(final Object receiver, final Object argument, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        final Object argument = this.argument;
        final Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                // Kind 0 casts the receiver to
                // CredentialProviderCreatePublicKeyCredentialController and the argument to
                // CreateCredentialException.
                return CredentialProviderCreatePublicKeyCredentialController.c((CredentialProviderCreatePublicKeyCredentialController)receiver, (CreateCredentialException)argument);
            default:
                // Every other kind casts the receiver to an Executor and the argument to a
                // CredentialManagerCallback for a static method of
                // CredentialProviderPlayServicesImpl.
                return CredentialProviderPlayServicesImpl.$r8$lambda$mCecmz7sSDa7vQZdPoDQHAX0H3U((Executor)receiver, (CredentialManagerCallback)argument);
        }
    }
}
