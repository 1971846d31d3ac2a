/*
 * Holds a target, an argument and a mode, and switches on the mode to run one of four unrelated
 * tasks. These are forwarding to a credential controller, forwarding to a job scheduler service,
 * reporting a failed import, and forwarding to a Room transaction executor.
 */
package unnamed;

import android.app.ProgressDialog;
import android.app.job.JobParameters;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.room.TransactionExecutor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Arrays;

public final class DispatchRunnable4 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public DispatchRunnable4(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 0:
                CredentialProviderCreatePublicKeyCredentialController.k((CredentialProviderCreatePublicKeyCredentialController)target, (CreateCredentialException)argument);
                break;
            case 1:
                JobInfoSchedulerService.a((JobInfoSchedulerService)target, (JobParameters)argument);
                break;
            case 2:
                // In this mode the target slot carries the exception and the argument slot the
                // progress dialog to close.
                Exception exception = (Exception)target;
                ProgressDialog progressDialog = (ProgressDialog)argument;
                Arrays.toString(exception.getStackTrace());
                exception.getMessage();
                // A null exception message appears in the toast as the text null, because string
                // concatenation renders null that way.
                IdGenerator.showLongToast("Import failed! " + exception.getMessage());
                // Cancelling closes the progress dialog so it does not stay on screen after the
                // failure.
                progressDialog.cancel();
                break;
            default:
                // Mode 3 and any unknown mode land here, so the target must be a Runnable and the
                // argument a TransactionExecutor.
                Runnable runnable = (Runnable)target;
                TransactionExecutor.a(runnable, (TransactionExecutor)argument);
        }

    }
}
