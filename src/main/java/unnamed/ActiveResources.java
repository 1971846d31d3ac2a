/*
 * Tracks resources in use by mapping each key to a weak reference that is registered with one
 * shared reference queue. The constructor starts a single-thread executor and submits a
 * QueueDrainRunnable built with this instance. cleanupReference removes the reference's key from
 * the map and, when the reference is cacheable and still holds its resource, rewraps the resource
 * and passes it to the listener. The map is guarded by this object's monitor.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResources {
    public final HashMap activeResources;
    public final ReferenceQueue referenceQueue;
    public final ExecutorService executor;
    public com.bumptech.glide.load.engine.b listener;

    public ActiveResources() {
        ExecutorService executor = Executors.newSingleThreadExecutor(new GlideThreadFactory());
        this.activeResources = new HashMap();
        this.referenceQueue = new ReferenceQueue();
        this.executor = executor;
        executor.execute(new QueueDrainRunnable(this, 0));
    }

    public final synchronized void activate(DigestUpdatable key, EngineResource engineResource) {
        ResourceWeakReference toPut = new ResourceWeakReference(key, engineResource, this.referenceQueue);
        // When the key already had an entry, the old reference loses its resource and is cleared,
        // so cleanupReference returns early for it and never hands it to the listener.
        ResourceWeakReference emo = (ResourceWeakReference) this.activeResources.put(key, toPut);
        if (emo != null) {
            emo.resource = null;
            emo.clear();
        }
    }

    public final void cleanupReference(ResourceWeakReference ref) {
        Resource resource;
        synchronized (this) {
            this.activeResources.remove(ref.key);
            if (!ref.isCacheable || (resource = ref.resource) == null) {
                return;
            }
        }
        // The new wrapper and the listener call come after the synchronized block, so the callback
        // runs without holding this monitor.
        EngineResource engineResource2 = new EngineResource(resource, true, false, ref.key, this.listener);
        this.listener.e(ref.key, engineResource2);
    }
}
