/*
 * Runnable that defers one of two static calls, picked by task id, until an executor or handler
 * runs it. The target and argument are stored untyped and cast at run time, so they must match the
 * chosen case.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;

public final class ControllerTaskRunnable implements Runnable {
    public final Object argument;
    public final Object target;
    public final int task_id;

    public ControllerTaskRunnable(Object obj, Object obj2, int i) {
        this.task_id = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.task_id;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                CreateDigitalCredentialController.l((CreateDigitalCredentialController) obj2, (CreateCredentialException) obj);
                return;
            // Any id other than 0 takes this branch, treating the target as user metadata and the
            // argument as a list.
            default:
                UserMetadata.b((UserMetadata) obj2, (List) obj);
                return;
        }
    }
}
