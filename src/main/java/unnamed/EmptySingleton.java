/*
 * A stateless AbstractWorker subclass, shared through INSTANCE.
 */
package unnamed;

public final class EmptySingleton extends AbstractWorker {
    public static final EmptySingleton INSTANCE = new EmptySingleton();
}
