/*
 * Provides one shared, eagerly created instance of the holder base type.
 */
package unnamed;

public final class DefaultInstanceHolder extends AbstractHolderBase {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
