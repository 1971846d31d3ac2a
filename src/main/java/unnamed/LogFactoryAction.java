package unnamed;

import java.security.PrivilegedAction;

import org.apache.commons.logging.LogFactory;

/**
 * {@link PrivilegedAction} that asks {@link org.apache.commons.logging.LogFactory}
 * for a result based on a classloader and a class name.
 */
public final class LogFactoryAction implements PrivilegedAction
{
    /** The classloader */
    public final ClassLoader classLoader;

    /** The class name */
    public final String className;

    /**
     * Constructor.
     *
     * @param theClassLoader the classloader
     * @param logFactoryClass the name of the class
     */
    public LogFactoryAction( final ClassLoader theClassLoader, final String logFactoryClass )
    {
        classLoader = theClassLoader;
        className = logFactoryClass;
    }

    /**
     * Runs the action.
     */
    @Override
    public final Object run()
    {
        // Returns whatever LogFactory.d gives for the stored loader and name. Under
        // AccessController.doPrivileged the call runs with this code's own permissions.
        return LogFactory.d(classLoader, className);
    }
}
