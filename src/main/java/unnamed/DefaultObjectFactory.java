/*
 * Implements ObjectFactory by returning a new BuiltObject on each build call.
 */
package unnamed;

public final class DefaultObjectFactory implements ObjectFactory {
    @Override
    public final BuiltObject build() {
        return new BuiltObject();
    }
}
