/*
 * Serializer for long values under a primitive descriptor named kotlin.Long. deserialize reads a
 * long from the decoder, serialize widens any Number with longValue before encoding, and a shared
 * INSTANCE is provided.
 */
package unnamed;

public final class LongSerializer implements ManagedResource {

    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", LongKind.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        decoder.getClass();
        return decoder.decodeLong();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted; a Double of 3.9 is truncated to 3 by longValue.
        long longValue = ((Number) value).longValue();
        encoder.encodeLong(longValue);
    }
}
