/*
 * Final concrete subclass of BaseStub that declares no members of its own.
 */
package unnamed;

public final class DefaultBase extends BaseStub {
}
