/*
 * Supplier that keeps one class loader and, on each get, passes it to LogFactory.y and returns
 * that result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class LogFactoryLoaderSupplier implements Supplier
{
    public final ClassLoader loader;

    public LogFactoryLoaderSupplier(ClassLoader classLoader)
    {
        this.loader = classLoader;
    }

    @Override // java.util.function.Supplier
    public final Object get()
    {
        return LogFactory.y(this.loader);
    }
}
