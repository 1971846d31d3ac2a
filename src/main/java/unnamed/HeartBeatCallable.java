/*
 * Callable that returns the result of DefaultHeartBeatController.a for the wrapped controller, so
 * the work can be handed to an executor.
 */
package unnamed;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

public final class HeartBeatCallable implements Callable {
    public final DefaultHeartBeatController controller;

    public HeartBeatCallable(DefaultHeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call() {
        return DefaultHeartBeatController.a(this.controller);
    }
}
