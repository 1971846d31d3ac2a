/*
 * Function0 that holds a controller and an argument and, when invoked, passes them to one of two
 * static controller methods chosen by kind. This lets the call run later, for example as a
 * deferred callback.
 */
package unnamed;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

import kotlin.jvm.functions.Function0;

public final class CreatePasswordCallback implements Function0 {
    /**
     * 0 selects the create-password-credential path; any other value selects the create-password
     * path.
     */
    public final int kind;
    public final CredentialProviderController controller;
    public final Object argument;

    public CreatePasswordCallback(CredentialProviderController controller, Object argument, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        final Object argument = this.argument;
        final CredentialProviderController controller = this.controller;
        switch (this.kind) {
            case 0:
                // Kind 0 needs a CreatePasswordCredentialController and a
                // CreateCredentialException; other types fail with ClassCastException.
                return CreatePasswordCredentialController.e((CreatePasswordCredentialController)controller, (CreateCredentialException)argument);
            default:
                // Every kind other than 0 expects a CredentialProviderCreatePasswordController and
                // a CreateCredentialResponse.
                return CredentialProviderCreatePasswordController.m((CredentialProviderCreatePasswordController)controller, (CreateCredentialResponse)argument);
        }
    }
}
