/*
 * Serializer for Kotlin's Unit that hands its descriptor and encoding to a SingletonSerializer
 * built around Unit.INSTANCE. Deserialize lets that serializer read the input but returns the
 * shared Unit instance itself.
 */
package unnamed;

import kotlin.Unit;

public final class UnitSerializer implements ManagedResource {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    public final SingletonSerializer serializer = new SingletonSerializer(Unit.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        serializer.deserialize(decoder);
        return Unit.INSTANCE;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Unit patch = (Unit) value;
        serializer.serialize(encoder, patch);
    }
}
