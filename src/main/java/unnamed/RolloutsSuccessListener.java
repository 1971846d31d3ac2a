/*
 * Success callback for a remote-config task. It captures a rollouts subscriptions handler, a task
 * and a subscriber when it is created, and on success passes all three with the result to the
 * static RolloutsStateSubscriptionsHandler.a.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsSuccessListener implements OnSuccessListener {

    public final RolloutsStateSubscriptionsHandler handler;
    public final Task task;
    public final RolloutsStateSubscriber subscriber;

    public RolloutsSuccessListener(RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler, Task task,
                                   RolloutsStateSubscriber rolloutsStateSubscriber) {
        this.handler = rolloutsStateSubscriptionsHandler;
        this.task = task;
        this.subscriber = rolloutsStateSubscriber;
    }

    @Override
    public final void onSuccess(Object obj) {
        RolloutsStateSubscriber rolloutsStateSubscriber = this.subscriber;
        // The success value is cast to ConfigContainer, so the listener must be attached to a task
        // that yields one.
        RolloutsStateSubscriptionsHandler.a(this.handler, this.task, rolloutsStateSubscriber, (ConfigContainer) obj);
    }
}
