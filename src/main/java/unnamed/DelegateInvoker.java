/*
 * Holds a target and a kind code. Calling invoke passes the target to one of two static helpers,
 * chosen by the kind.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.work.impl.WorkDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DelegateInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public DelegateInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 casts the target to CreatePasswordCredentialController. Any other value casts it
        // to WorkDatabase_Impl, so the target must match the type the kind selects.
        switch (i) {
            case 0:
                return CreatePasswordCredentialController.c((CreatePasswordCredentialController) obj);
            default:
                return WorkDatabase_Impl.j((WorkDatabase_Impl) obj);
        }
    }
}
