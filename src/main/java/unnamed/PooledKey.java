/*
 * obtain takes an instance from the pool when the deque holds one, polling under the deque's lock,
 * and otherwise allocates a new one. Equality and hash both depend only on the wrapped key, so two
 * instances wrapping equal keys match as map keys.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A key wrapping an object. Instances are taken from a pool where possible
 * to avoid allocations.
 */
public final class PooledKey {
    /**
     * ArrayDeque does no locking of its own, so access is synchronized on the deque itself.
     */
    public static final ArrayDeque<PooledKey> POOL = new ArrayDeque(0);
    public Object key;

    public static PooledKey obtain(Object key) {
        ArrayDeque pool = POOL;

        PooledKey obtained = null;
        synchronized (pool) {
            Object o = pool.poll();
            if (o != null) obtained = (PooledKey) o;
        }

        if (obtained == null) {
            obtained = new PooledKey();
        }
        // The key is set outside the lock because the instance has already been removed from the
        // pool, so another obtain call cannot also receive it.
        obtained.key = key;
        return obtained;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PooledKey) {
            PooledKey other = (PooledKey) o;
            // A null key throws NullPointerException here and in hashCode.
            return this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
