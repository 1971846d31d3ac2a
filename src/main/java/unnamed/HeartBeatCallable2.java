/*
 * Callable that, when called, passes the stored heartbeat controller to
 * DefaultHeartBeatController.d and returns that result, so the static call can be submitted to an
 * executor.
 */
package unnamed;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

public final class HeartBeatCallable2 implements Callable {
    public final DefaultHeartBeatController controller;

    public HeartBeatCallable2(DefaultHeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call() {
        return DefaultHeartBeatController.d(this.controller);
    }
}
