/*
 * A single Function1 that picks one of two static callbacks by kind. Kind 0 passes a
 * credential-creation exception to the password credential controller with the stored controller.
 * Any other kind calls WorkNameDao_Impl's helper with the stored string and the given SQLite
 * connection.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkNameDao_Impl;

import kotlin.jvm.functions.Function1;

public final class CredentialDispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke; target must have the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public final int kind;

    public CredentialDispatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CreatePasswordCredentialController.i((CreatePasswordCredentialController) this.target, (CreateCredentialException) obj);
            default:
                return WorkNameDao_Impl.b((String) this.target, (SQLiteConnection) obj);
        }
    }

    public final Object target;
}
