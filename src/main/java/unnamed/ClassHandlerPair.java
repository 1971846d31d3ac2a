/*
 * Immutable pairing of a Class with the TypeHandler kept for it.
 */
package unnamed;

public final class ClassHandlerPair {

    public final Class type;

    public final TypeHandler handler;

    public ClassHandlerPair(Class cls, TypeHandler handler) {
        this.type = cls;
        this.handler = handler;
    }
}
