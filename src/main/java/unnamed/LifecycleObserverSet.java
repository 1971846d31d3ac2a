/*
 * Fans onStart, onStop and onDestroy out to a set of TrackedTarget observers. Each callback
 * iterates the ArrayList returned by AppUtils.snapshot rather than the live set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements LifecycleCallbacks {
    /**
     * Backed by a WeakHashMap, so an observer disappears once nothing else references it; the set
     * itself is unsynchronized.
     */
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());

    @Override // unnamed.LifecycleCallbacks
    public final void onDestroy() {
        Iterator it = ((ArrayList) AppUtils.snapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((TrackedTarget) it.next()).onDestroy();
        }
    }

    @Override // unnamed.LifecycleCallbacks
    public final void onStart() {
        Iterator it = ((ArrayList) AppUtils.snapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((TrackedTarget) it.next()).onStart();
        }
    }

    @Override // unnamed.LifecycleCallbacks
    public final void onStop() {
        Iterator it = ((ArrayList) AppUtils.snapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((TrackedTarget) it.next()).onStop();
        }
    }
}
