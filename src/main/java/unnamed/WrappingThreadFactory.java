/*
 * ThreadFactory that wraps each submitted runnable in a new FactoryThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class WrappingThreadFactory implements ThreadFactory {
    @Override public final Thread newThread(Runnable runnable) {
        return new FactoryThread((Runnable) runnable);
    }
}
