/*
 * Runnable holding a target and a serializable payload, which dispatches on kind. Kind 0 passes
 * the controller and a create-credential exception to CreatePublicKeyCredentialController.p. Kind
 * 1 passes the WebView and the payload as a string to PdfExport.loadHtml. Any other value passes a
 * credential callback and a get-credential exception to ResponseUtils.Companion's h method.
 */
package unnamed;

import android.webkit.WebView;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import com.valtalio.Diaro.export.PdfExport;

import java.io.Serializable;

public final class DispatchRunnable8 implements Runnable {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    /**
     * The kind comes last in the constructor; the target and payload must have the types that kind
     * casts to, or run fails.
     */
    public DispatchRunnable8(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CreatePublicKeyCredentialController.p((CreatePublicKeyCredentialController) this.target, (CreateCredentialException)
                        this.payload);
                break;
            case 1:
                PdfExport.loadHtml((WebView) this.target, (String) this.payload);
                break;
            default:
                ((ResponseUtils.Companion) null).h
                        ((CredentialManagerCallback) this.target, (GetCredentialException)
                                this.payload);
                break;
        }
    }
}
