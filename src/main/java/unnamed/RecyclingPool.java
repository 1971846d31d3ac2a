/*
 * Bounded pool of reusable cache keys.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class RecyclingPool {
    public final ArrayDeque pool = new ArrayDeque(20);

    public final void recycle(CacheKey cacheKey) {
        ArrayDeque arrayDeque = this.pool;
        // Once 20 keys are held, further recycled keys are dropped rather than queued.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(cacheKey);
        }
    }
}
