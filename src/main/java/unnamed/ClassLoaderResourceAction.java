/*
 * PrivilegedAction, suitable for AccessController.doPrivileged, whose run passes the stored class
 * loader and resource name to LogFactory.g and returns that result unchanged.
 */
package unnamed;

import java.security.PrivilegedAction;

import org.apache.commons.logging.LogFactory;

public final class ClassLoaderResourceAction implements PrivilegedAction {
    public final String resourceName;
    public final ClassLoader classLoader;
    public ClassLoaderResourceAction(String resourceName, ClassLoader classLoader) {
        this.resourceName = resourceName;
        this.classLoader = classLoader;
    }
    @Override
    public final Object run() {
        String resourceName = this.resourceName;
        ClassLoader classLoader = this.classLoader;

        // The loader goes first and the name second, the reverse of the constructor's parameter
        // order.
        return LogFactory.g(classLoader, resourceName);
    }
}
