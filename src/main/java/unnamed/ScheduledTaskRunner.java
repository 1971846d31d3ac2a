/*
 * Periodic cleanup task for a pool of connections. Each run scans the pool, evicts at most one
 * idle connection, and returns the delay in nanoseconds before the next run.
 */
package unnamed;

import java.util.Iterator;

public final class ScheduledTaskRunner extends dj2 {
    public final d12 owner;

    public ScheduledTaskRunner(d12 owner, String name) {
        super(name);
        this.owner = owner;
    }

    // Evicts an expired idle connection, or the longest idle one when more than 5 are idle;
    // returns the delay until the next run, or -1 when nothing is pooled.
    @Override
    public final long a() {
        d12 pool = this.owner;
        long nanoTime = System.nanoTime();
        // A connection idle since before now - pool.a + 1 counts as expired. For example, now 1000
        // and pool.a 300 give 701, so an idleAt of 700 expires and 701 does not.
        long idleThreshold = (nanoTime - pool.a) + 1;
        Iterator it = pool.d.iterator();
        b12 toEvict = null;
        b12 expired = null;
        long longestIdleAt = Long.MAX_VALUE;
        b12 longestIdle = null;
        int idleCount = 0;
        int inUseCount = 0;
        while (it.hasNext()) {
            b12 connection = (b12) it.next();
            synchronized (connection) {
                // A connection counts as in use when the pool reports a positive count for it, and
                // such connections are never chosen for eviction.
                if (pool.a(connection, nanoTime) > 0) {
                    inUseCount++;
                } else {
                    long idleAt = connection.q;
                    if (idleAt < idleThreshold) {
                        expired = connection;
                        // Lowering the threshold makes the oldest expired connection the one that
                        // is chosen.
                        idleThreshold = idleAt;
                    }
                    idleCount++;
                    if (idleAt < longestIdleAt) {
                        longestIdle = connection;
                        longestIdleAt = idleAt;
                    }
                }
            }
        }
        if (expired != null) {
            toEvict = expired;
        } else if (idleCount > 5) {
            idleThreshold = longestIdleAt;
            toEvict = longestIdle;
        } else {
            idleThreshold = -1;
        }
        if (toEvict != null) {
            synchronized (toEvict) {
                // The state is checked again under the lock. If the connection gained users or its
                // idle time changed since the scan, nothing is evicted and 0 asks for an immediate
                // rerun.
                if (!toEvict.p.isEmpty()) {
                    return 0L;
                }
                if (toEvict.q != idleThreshold) {
                    return 0L;
                }
                toEvict.j = true;
                pool.d.remove(toEvict);
            }
            ww2.c(toEvict.e);
            if (pool.d.isEmpty()) {
                pool.b.a();
            }
            return 0L;
        }
        if (longestIdle != null) {
            // Waits until the oldest idle connection would expire, e.g. idleAt 900, pool.a 300 and
            // now 1000 give 200.
            return longestIdleAt + pool.a - nanoTime;
        }
        if (inUseCount > 0) {
            // When only busy connections remain, the next check comes after one full pool.a
            // period.
            return pool.a;
        }
        return -1L;
    }
}
