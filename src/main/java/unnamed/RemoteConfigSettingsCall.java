/*
 * Captures a FirebaseRemoteConfig and a settings object. When call() runs it passes both to a
 * static FirebaseRemoteConfig method and returns that result, so the step can run as a Callable
 * task.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public final class RemoteConfigSettingsCall implements Callable {
    public final FirebaseRemoteConfig config;
    public final FirebaseRemoteConfigSettings settings;

    public RemoteConfigSettingsCall(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseRemoteConfigSettings remoteConfigSettings) {
        this.config = firebaseRemoteConfig;
        this.settings = remoteConfigSettings;
    }

    @Override
    public final Object call() {
        return FirebaseRemoteConfig.a(this.config, this.settings);
    }
}
