// Stand-in for androidx.credentials' Play services passkey controller (not served): a sign-in
// service that is not here, so the callback is never answered.
package androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential;

import androidx.credentials.CredentialManagerCallback;

public final class CreatePublicKeyCredentialController {

    public static void i(CredentialManagerCallback callback) {
    }
}
