package unnamed;

import java.util.ArrayList;

/**
 * Clears the tracked requests that are neither started nor canceled and restarts them,
 * or queues them while the tracker is paused.
 */
public final class CacheCleanupListener implements CleanupListener {

    public final RequestHost lock;
    public final RequestTracker state;

    public CacheCleanupListener(RequestHost lock, RequestTracker state) {
        this.lock = lock;
        this.state = state;
    }

    @Override
    public final void onCleanup(boolean shouldCleanExclusively) {
        // Only an exclusive cleanup touches the requests; any other call returns without doing
        // anything.
        if (!shouldCleanExclusively) return;

        // Holding the host's lock keeps the request lists and the paused flag from changing during
        // the loop.
        synchronized (lock) {
            final RequestTracker tracker = this.state;

            ArrayList<TaskState> requests = AppUtils.snapshot(tracker.requests);
            for (TaskState r : requests) {
                // Requests that are already started or canceled are left untouched.
                if (!r.isStarted() && !r.isCanceled()) {
                    r.clear();
                    if (!tracker.isPaused) {
                        r.resume();
                    } else {
                        tracker.pendingRequests.add(r);
                    }
                }
            }
        }
    }
}
