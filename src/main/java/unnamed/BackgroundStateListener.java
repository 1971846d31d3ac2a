/*
 * Forwards Firebase background-state changes for one FirebaseApp to FirebaseApp.a, passing the app
 * and the new boolean state.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public BackgroundStateListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override // com.google.firebase.FirebaseApp.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean z) {
        FirebaseApp.a(this.app, z);
    }
}
