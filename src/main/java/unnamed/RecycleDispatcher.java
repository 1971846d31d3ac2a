package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Recycles {@link Resource}s, posting the call to {@link Resource#recycle()} to the main thread
 * while a recycle is already running or when asked to.
 */
public final class RecycleDispatcher {

  private static final int MSG_RECYCLE = 1;

  public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleMessageCallback());

  public boolean recycling;

  /** Recycles the resource directly or posts the call to {@link Resource#recycle()} to the main thread. */
  public final synchronized void recycleOrPost(Resource resource, boolean isLoadedFromAlternateExecutor) {
    // A recycle requested while another is running, or from an alternate executor, is posted to
    // the main looper, so recycles never nest.
    if (recycling || isLoadedFromAlternateExecutor) {
      handler.obtainMessage(MSG_RECYCLE, resource).sendToTarget();
    } else {
      recycling = true;
      resource.recycle();
      recycling = false;
    }
  }
}
