/*
 * Runnable whose kind picks one of two deferred actions on its two stored objects. Kind 0 passes a
 * create-credential response to the public-key credential controller. Any other kind shows an
 * import failure message and dismisses a progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredActionRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                CredentialProviderCreatePublicKeyCredentialController.j((CredentialProviderCreatePublicKeyCredentialController) obj2, (CreateCredentialResponse) obj);
                return;
            default:
                // In this branch first must be an Exception and second a ProgressDialog; other
                // types fail with ClassCastException.
                Exception exc = (Exception) obj2;
                ProgressDialog progressDialog = (ProgressDialog) obj;
                exc.getStackTrace();
                exc.getMessage();
                // The message is shown before the dialog is cancelled.
                AppUtils3.showMessage("Import failed! " + exc.getMessage());
                progressDialog.cancel();
                return;
        }
    }
}
