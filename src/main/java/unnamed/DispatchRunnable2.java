/*
 * Runnable that defers one call chosen by mode, passing the stored target and argument to a static
 * method. Mode 0 calls CrashlyticsCore.d with a String. Mode 1 calls the credential controller's r
 * with a JSONException. Any other mode calls ReadAheadInputStream.a with a byte array.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.io.Serializable;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.json.JSONException;

public final class DispatchRunnable2 implements Runnable {
    public final int mode;
    public final Object target;
    public final Serializable argument;

    /**
     * The argument must match the type its mode casts to, or run throws ClassCastException.
     */
    public DispatchRunnable2(Object obj, Serializable serializable, int i) {
        this.mode = i;
        this.target = obj;
        this.argument = serializable;
    }

    @Override
    public final void run() {
        Serializable serializable = this.argument;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                CrashlyticsCore.d((CrashlyticsCore) obj, (String) serializable);
                break;
            case 1:
                CredentialProviderCreatePublicKeyCredentialController.r((CredentialProviderCreatePublicKeyCredentialController) obj, (JSONException) serializable);
                break;
            default:
                ReadAheadInputStream.a((ReadAheadInputStream) obj, (byte[]) serializable);
                break;
        }
    }
}
