/*
 * One object with two fields serves three callback interfaces: a synchronization critical section,
 * a dialog action and a Play services failure listener. Each method reads the two fields as
 * different types. An instance therefore works only through the interface that matches the objects
 * it was built with.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnFailureListener;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;
import com.valtalio.Diaro.locations.LocationSelectDialog;

public final class FailureCallback implements OnFailureListener, ShowDialogAction, SynchronizationGuard.CriticalSection {
    public final Object first;
    public final Object second;

    public FailureCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        return Uploader.a((Uploader)this.first, (TransportContext)this.second);
    }

    @Override
    public void perform() {
        LocationSelectDialog dialog = (LocationSelectDialog)this.first;
        ConfirmDialog confirmDialog = (ConfirmDialog)this.second;
        // Work is queued only while the location dialog is still attached to its host, and
        // otherwise the call does nothing.
        if(dialog.isAdded()) {
            // The confirm dialog's data goes to DispatchRunnable7 in mode 3, which is handed to
            // MyApp.execute.
            MyApp.execute(new DispatchRunnable7(confirmDialog.data, 3));
        }

    }

    @Override
    public void onFailure(Exception e) {
        CredentialProviderBeginSignInController.i((CredentialProviderBeginSignInController)this.first, (CancellationSignal)this.second, e);
    }
}
