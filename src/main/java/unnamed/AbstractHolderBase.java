/*
 * Abstract subclass of Sentinel that declares no members of its own.
 */
package unnamed;

public abstract class AbstractHolderBase extends Sentinel {
}
