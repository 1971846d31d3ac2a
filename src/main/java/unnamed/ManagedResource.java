package unnamed;

/**
 * Combines Closeable2 and Lifecycle into one type without adding members.
 */
public interface ManagedResource extends Closeable2, Lifecycle {
}
