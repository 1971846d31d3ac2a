/*
 * An abstract subclass that fixes the inherited i() to always return false.
 */
package unnamed;

public abstract class NonCancellableNode extends kotlinx.coroutines.internal.a {
    @Override
    public final boolean i() {
        return false;
    }
}
