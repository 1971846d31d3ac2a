/*
 * A Function0 whose invoke calls one of two library helpers, chosen by the mode given at
 * construction: mode 0 passes the target to the sign-in intent controller helper, any other mode
 * to the WorkDatabase_Impl helper. A target of the wrong class throws ClassCastException.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.work.impl.WorkDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class Function0Dispatcher implements Function0 {
    public final int mode;
    public final Object target;

    public Function0Dispatcher(Object obj, int ignored) {
        this.mode = ignored;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                return CredentialProviderGetSignInIntentController.d((CredentialProviderGetSignInIntentController) obj);
            default:
                return WorkDatabase_Impl.h((WorkDatabase_Impl) obj);
        }
    }
}
