/*
 * Static helpers: one wraps a type and message in a platform CreateCredentialException, and the
 * other does nothing.
 */
package unnamed;

import android.credentials.CreateCredentialException;

public abstract class CredentialExceptions {

    public static CreateCredentialException newCreateException(String type, String msg) {
        return new CreateCredentialException(type, msg);
    }

    public static void noOp() {}
}
