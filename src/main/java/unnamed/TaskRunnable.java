/*
 * Runnable that carries a target and an argument and, depending on kind, finishes a
 * password-credential creation, reports a failed import, or posts a follow-up picker task to a
 * handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.util.Arrays;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CreatePasswordCredentialController.j((CreatePasswordCredentialController) this.target, (CreateCredentialResponse) this.argument);
                return;
            case 1:
                // For kind 1 the target is the exception and the argument is the progress dialog
                // to close.
                Exception exc = (Exception) this.target;
                ProgressDialog progressDialog = (ProgressDialog) this.argument;
                Arrays.toString(exc.getStackTrace());
                exc.getMessage();
                // The toast shows the exception message after a fixed prefix. The dialog is
                // cancelled afterwards so the progress indicator does not stay up.
                AppUtils3.showToast("Import failed! " + exc.getMessage());
                progressDialog.cancel();
                return;
            default:
                PickImageActivity pickImageActivity = (PickImageActivity) this.target;
                Handler handler = (Handler) this.argument;
                int i = PickImageActivity.REQUEST_CODE;
                // The picker task is not run here. It is queued on the given handler and runs on
                // that handler's thread.
                handler.post(new PickImageTask(pickImageActivity, 1));
                return;
        }
    }
}
