/*
 * A two-argument function whose type picks the behaviour: type 0 forwards a CancellationSignal and
 * a Function0 to CreatePasswordCredentialController.n and returns its result.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class Function2Adapter implements Function2 {
    public final int type;

    public Function2Adapter(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return CreatePasswordCredentialController.n((CancellationSignal) obj, (Function0) obj2);
            default:
                // Any other type ignores the second argument and returns the first Integer plus
                // one, e.g. 4 gives 5; a null first argument throws on unboxing.
                return ((Integer) obj) + 1;
        }
    }
}
