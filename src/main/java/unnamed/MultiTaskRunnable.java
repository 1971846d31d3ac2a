/*
 * Runnable whose kind selects one of three deferred actions. Two of them forward a failure to
 * credential code, and the third finishes a bulk import on whatever thread runs it. The target and
 * resource are cast according to the kind.
 */
package unnamed;

import android.app.ProgressDialog;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import com.valtalio.Diaro.MyApp;

import java.util.ArrayList;

public final class MultiTaskRunnable implements Runnable {
    public final Object resource;
    public final Object target;
    public final int this_multi_task_kind;

    public MultiTaskRunnable(Object obj, Object obj2, int i) {
        this.this_multi_task_kind = i;
        this.target = obj;
        this.resource = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.this_multi_task_kind;
        Object obj = this.resource;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                CredentialProviderCreatePublicKeyCredentialController.l((CredentialProviderCreatePublicKeyCredentialController) obj2, (Throwable) obj);
                return;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I((CredentialManagerCallback) obj2, (Exception) obj);
                return;
            default:
                // The default case expects the imported entries as the target and the progress
                // dialog as the resource. It shows the entry count, tells the database manager
                // that data changed, then dismisses the dialog.
                ArrayList arrayList = (ArrayList) obj2;
                ProgressDialog progressDialog = (ProgressDialog) obj;
                AppUtils3.showMessage("Imported " + arrayList.size() + " entries successfully!");
                MyApp.instance.databaseManager.notifyDataChanged();
                progressDialog.cancel();
                return;
        }
    }
}
