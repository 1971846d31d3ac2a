package unnamed;

/**
 * Hands out the single shared SerializerRegistry.INSTANCE; every call returns the same object.
 */
public final class SerializerProvider3 {
    public final ManagedResource serializer() {
        return SerializerRegistry.INSTANCE;
    }
}
