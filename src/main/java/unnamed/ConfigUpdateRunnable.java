/*
 * Holds a producer and a config update so their delivery can run later as a Runnable; run hands
 * both to the static helper of the config updates registration.
 */
package unnamed;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

public final class ConfigUpdateRunnable implements Runnable {
    public final ConfigUpdate configUpdate;
    public final ConfigUpdateProducer listener;


    public ConfigUpdateRunnable(ConfigUpdateProducer producer, ConfigUpdate configUpdate) {
        this.listener = producer;
        this.configUpdate = configUpdate;
    }

    @Override
    public final void run() {
        RemoteConfigKt$configUpdates$1$registration$1.a(this.listener, this.configUpdate);
    }
}
