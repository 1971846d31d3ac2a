/*
 * Bundles a new store with a request built from the given pool; both are created together in the
 * constructor.
 */
package unnamed;

public final class ComponentHolder {
    public final ComponentStore store;
    public final Request fetcher;

    public ComponentHolder(Pool pool) {
        Request fetcher = new Request(pool);
        this.store = new ComponentStore();
        this.fetcher = fetcher;
    }
}
