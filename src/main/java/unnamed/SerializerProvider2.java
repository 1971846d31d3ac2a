/*
 * Returns the serializer held in the static field xa1.a.
 */
package unnamed;

public final class SerializerProvider2 {

    public final ManagedResource serializer() {
        return xa1.a;
    }
}
