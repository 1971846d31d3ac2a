/*
 * Serializer for Kotlin's Nothing type, which has no values. Both serialize and deserialize always
 * throw SerializationException, and the descriptor is the shared Nothing descriptor.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class NothingSerializer implements ManagedResource {

    /**
     * Single shared instance, created when the class loads.
     */
    public static final NothingSerializer INSTANCE;
    public static final NothingSerialDescriptor descriptor;

    static {
        NothingSerializer nothingSerializer = new NothingSerializer();
        INSTANCE = nothingSerializer;
        descriptor = NothingSerialDescriptor.INSTANCE;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // A null decoder fails with NullPointerException before the SerializationException is
        // thrown.
        decoder.getClass();
        throw new SerializationException("'kotlin.Nothing' does not have instances");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ((Void) obj).getClass();
        throw new SerializationException("'kotlin.Nothing' cannot be serialized");
    }
}
