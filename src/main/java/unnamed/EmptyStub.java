/*
 * A final subtype that adds no members or behaviour to BaseStub.
 */
package unnamed;

public final class EmptyStub extends BaseStub {
}
