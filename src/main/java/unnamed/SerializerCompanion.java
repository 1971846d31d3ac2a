/*
 * Returns the shared EaListSerializer.INSTANCE, typed as ManagedResource, on each call.
 */
package unnamed;

public final class SerializerCompanion {
    public final ManagedResource serializer() {
        return EaListSerializer.INSTANCE;
    }
}
