/*
 * Supplier whose every get calls LogFactory.x afresh and returns that result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.logging.LogFactory;

public final class LogFactoryDefaultSupplier implements Supplier
{
    @Override // java.util.function.Supplier
    public final Object get()
    {
        return LogFactory.x();
    }
}
