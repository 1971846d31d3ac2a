/*
 * A final Sentinel subtype with a single shared instance, INSTANCE, created when the class loads.
 */
package unnamed;

public final class SharedInstance extends Sentinel {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
