/*
 * Single shared worker instance, created once when the class loads.
 */
package unnamed;

public final class SharedInstanceHolder extends AbstractWorker {
    public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}
