/*
 * Recycling pool whose factory step builds a PooledFetcher bound to this pool.
 */
package unnamed;

public final class FetcherFactory extends RecyclingPool {
    public final PoolEntry create() {
        return new PooledFetcher(this);
    }
}
