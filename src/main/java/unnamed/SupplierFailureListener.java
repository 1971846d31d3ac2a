/*
 * Holds two untyped values and acts either as an IOSupplier or as a task failure listener. get
 * treats the values as an AgeFileFilter and a Path and returns the result of AgeFileFilter.a.
 * onFailure treats them as a password controller and a CancellationSignal and passes them, with
 * the exception, to the controller's k helper. Because of the casts, each instance fits only one
 * of these roles.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;

import com.google.android.gms.tasks.OnFailureListener;

import java.nio.file.Path;

import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.function.IOSupplier;

public final class SupplierFailureListener implements IOSupplier, OnFailureListener {
    public final Object first;
    public final Object second;

    public SupplierFailureListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() {
        return AgeFileFilter.a((AgeFileFilter) this.first, (Path) this.second);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        CredentialProviderCreatePasswordController.k((CredentialProviderCreatePasswordController) this.first, (CancellationSignal) this.second, exc);
    }
}
