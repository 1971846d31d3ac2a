/*
 * One Runnable class for three unrelated tasks, chosen by kind: 0 calls
 * CreatePasswordCredentialController.o, 1 calls MaterialButton.a, and any other value calls
 * ProcessLifecycleOwner.a, each on the stored target.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.button.MaterialButton;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // The target is cast only here, so it must match the type its kind expects, or run throws
        // ClassCastException.
        Object obj = this.target;
        switch (kind) {
            case 0:
                CreatePasswordCredentialController.o((CreatePasswordCredentialController) obj);
                return;
            case 1:
                MaterialButton.a((MaterialButton) obj);
                return;
            default:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
                return;
        }
    }
}
