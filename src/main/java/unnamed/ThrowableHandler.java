/*
 * Callback subtype whose implementers receive a Throwable through handle.
 */
package unnamed;

public interface ThrowableHandler extends Callback {
    public void handle(Throwable pException);
}
