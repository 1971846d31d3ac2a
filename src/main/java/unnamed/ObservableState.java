/*
 * Bundles a LazySupplier, a BroadcastListener, an enabled flag and a NetworkStateCallback built
 * with a back-reference to this holder.
 */
package unnamed;

public final class ObservableState {
    public final LazySupplier context;
    public final BroadcastListener callbacks;
    /**
     * Field initializers run before the constructor body, so the callback receives this while
     * context and callbacks are still null.
     */
    public final NetworkStateCallback observer = new NetworkStateCallback(this);
    public boolean enabled;
    public ObservableState(LazySupplier context, BroadcastListener callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }
}
