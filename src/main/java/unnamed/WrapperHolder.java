/*
 * Immutable holder for one AppNotifications reference, set at construction.
 */
package unnamed;

public final class WrapperHolder {
    public final AppNotifications delegate;

    public WrapperHolder(AppNotifications delegate) {
        this.delegate = delegate;
    }
}
