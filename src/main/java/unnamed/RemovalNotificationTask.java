/*
 * Holds one removal listener and one notification so the notification can be delivered later by
 * whatever runs this Runnable; run passes both to a static RemovalListeners helper.
 */
package unnamed;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

/**
 * A task that passes a {@link RemovalNotification} on to its {@link RemovalListener}.
 */
public final class RemovalNotificationTask implements Runnable {

  public final RemovalListener removalListener;
  public final RemovalNotification notification;

  public RemovalNotificationTask(RemovalListener removalListener, RemovalNotification notification) {
    this.removalListener = removalListener;
    this.notification = notification;
  }

  @Override public final void run() {
    RemovalListeners.a(removalListener, notification);
  }
}
