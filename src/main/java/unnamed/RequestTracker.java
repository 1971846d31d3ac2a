/*
 * Tracks requests in two collections and a paused flag that toString reports. One collection is a
 * weakly keyed set, so requests held only there can be garbage collected; the other is a strongly
 * held pending set. removeRequest takes a request out of both and clears it if either held it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {

    public boolean isPaused;

    public final Set<TaskState> requests = Collections.newSetFromMap(new WeakHashMap<TaskState, Boolean>());

    public final HashSet<TaskState> pendingRequests = new HashSet<>();

    /**
     * Returns true for null. Otherwise it returns whether either set held the request, and clears
     * the request only in that case.
     */
    public final boolean removeRequest(TaskState request) {
        boolean result;
        boolean removed = true;
        if (request == null) {
            result = true;
        } else {
            result = this.requests.remove(request);
            // pendingRequests.remove is the first operand, so it always runs and the request
            // leaves both sets.
            if (!this.pendingRequests.remove(request) && !result) {
                removed = false;
            }

            if (removed) {
                request.clear();
            }

            result = removed;
        }

        return result;
    }

    @Override
    public final String toString() {
        String base = super.toString();
        // numRequests counts only the weak set; pending requests are not included.
        return base + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + "}";
    }
}
