/*
 * Single shared AbstractWorker instance, created once when the class loads.
 */
package unnamed;

public final class DefaultSingleton extends AbstractWorker{
    public static final DefaultSingleton INSTANCE;
    
    static {
        INSTANCE = new DefaultSingleton();
    }
}
