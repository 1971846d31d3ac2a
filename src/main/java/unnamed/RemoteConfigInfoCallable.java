/*
 * Wraps the remote config's getInfo call as a Callable that returns the info object.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigInfoCallable implements Callable {
   public final FirebaseRemoteConfig remoteConfig;

   public RemoteConfigInfoCallable(FirebaseRemoteConfig remoteConfig) {
      this.remoteConfig = remoteConfig;
   }

   @Override
   public final Object call() {
      return this.remoteConfig.getInfo();
   }
}
