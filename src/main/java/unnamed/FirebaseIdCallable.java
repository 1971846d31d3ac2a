/*
 * Callable that defers FirebaseInstallations.a until call is invoked, passing it the instance
 * given at construction and returning its result unchanged.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.Callable;

public final class FirebaseIdCallable implements Callable {
    public final FirebaseInstallations installations;

    public FirebaseIdCallable(FirebaseInstallations firebaseInstallations) {
        this.installations = firebaseInstallations;
    }

    @Override
    public final Object call() {
        return FirebaseInstallations.a(this.installations);
    }
}
