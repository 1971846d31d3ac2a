/*
 * Static helpers that build Android credential framework objects (a GetCredentialException and a
 * BeginCreateCredentialRequest) directly from their parts; noOp does nothing.
 */
package unnamed;

import android.credentials.GetCredentialException;
import android.os.Bundle;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.CallingAppInfo;

public abstract class CredentialFactory {
    public static GetCredentialException createGetCredentialException(String type, String message) {
        return new GetCredentialException(type, message);
    }

    public static BeginCreateCredentialRequest createBeginRequest(String type, Bundle bundle, CallingAppInfo callingAppInfo) {
        return new BeginCreateCredentialRequest(type, bundle, callingAppInfo);
    }

    public static void noOp() {
    }
}
