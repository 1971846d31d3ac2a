/*
 * Runnable that runs a step on one of two password-credential controllers, chosen by kind. With
 * kind 0 it passes the controller to CreatePasswordCredentialController.k; any other kind passes
 * it to CredentialProviderCreatePasswordController.l. The controller is stored as the shared base
 * type and cast in each branch, so kind must match its concrete class or a ClassCastException
 * follows.
 */
package unnamed;

import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class CredentialRunnable implements Runnable {
    public final int kind;
    public final CredentialProviderController controller;

    public CredentialRunnable(CredentialProviderController credentialProviderController, int kind) {
        this.kind = kind;
        this.controller = credentialProviderController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        CredentialProviderController credentialProviderController = this.controller;
        switch (kind) {
            case 0:
                CreatePasswordCredentialController.k((CreatePasswordCredentialController) credentialProviderController);
                return;
            default:
                CredentialProviderCreatePasswordController.l((CredentialProviderCreatePasswordController) credentialProviderController);
                return;
        }
    }
}
