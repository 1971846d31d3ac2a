// Stand-in for androidx.credentials' Play services digital-credential controller (a sign-in service): it lets the code run.
package androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential;

public class CreateDigitalCredentialController {
    /**
     * A library callback under the R8 name the app's merged runnable calls; nothing in the tree
     * makes that runnable kind.
     */
    public static void p(CreateDigitalCredentialController controller) {
    }
}
