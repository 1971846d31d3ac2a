/*
 * PrivilegedAction whose run hands the stored class loader to LogFactoryImpl.K and returns
 * whatever that call yields.
 */
package unnamed;

import java.security.PrivilegedAction;

import org.apache.commons.logging.impl.LogFactoryImpl;

public final class ClassLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ClassLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        return LogFactoryImpl.K(this.classLoader);
    }
}
