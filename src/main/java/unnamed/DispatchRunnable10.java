/*
 * A Runnable that carries two untyped values and a type code. On run it dispatches them to one of
 * four actions: three credential result helpers and an import-failure message. The values are cast
 * according to the code, so first and second must match the types their branch expects.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import java.util.Arrays;

public final class DispatchRunnable10 implements Runnable {
    /**
     * Expected values for each code: 0 takes the public-key controller and a
     * CreateCredentialException; 1 takes a callback and a CreateCredentialResponse; 2 takes a
     * callback and a GetCredentialException; any other value takes an Exception and a
     * ProgressDialog.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable10(Object first, Object second, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                CreatePublicKeyCredentialController.r((CreatePublicKeyCredentialController) first, (CreateCredentialException) second);
                return;
            case 1:
                CredentialProviderCreateRestoreCredentialController.i((CredentialManagerCallback) first, (CreateCredentialResponse) second);
                return;
            case 2:
                ResponseUtils.Companion.f((CredentialManagerCallback) first, (GetCredentialException) second);
                return;
            default:
                Throwable error = (Exception) first;
                Dialog dialog = (ProgressDialog) second;
                Arrays.toString(error.getStackTrace());
                error.getMessage();
                // The message is shown before the progress dialog is cancelled. A null message
                // appears as the text "null" through string concatenation.
                AppUtils3.showMessage("Import failed! " + error.getMessage());
                dialog.cancel();
                return;
        }
    }
}
