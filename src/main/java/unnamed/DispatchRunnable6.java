/*
 * Runnable that dispatches to one of two static calls chosen by the kind code, casting the stored
 * target to that call's argument type.
 */
package unnamed;

import android.content.Context;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 needs a CredentialManagerCallback target and any other kind a Context; a
        // mismatched target fails with ClassCastException when run.
        switch (i) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$hCjUIdJpkFZZ_R4jPEVDfW9xTXk((CredentialManagerCallback) obj);
                return;
            default:
                ProfileInstallerInitializer.b((Context) obj);
                return;
        }
    }
}
