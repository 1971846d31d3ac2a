/*
 * Declares an abstract subtype of NodeKind that adds no members.
 */
package unnamed;

public abstract class AbstractWorker extends NodeKind {}
