/*
 * Serializes Kotlin Int values as plain ints through the encoder and decoder, with one shared
 * INSTANCE and a primitive descriptor named kotlin.Int.
 */
package unnamed;

public final class IntSerializer implements ManagedResource {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int", DefaultSingleton.instance);

    @Override
    public final Object deserialize(h80 decoder) {
        return Integer.valueOf(decoder.decodeInt());
    }

    @Override
    public final void serialize(fg0 encoder, Object obj) {
        // Accepts any Number; intValue keeps only the low 32 bits of a larger Long.
        int intValue = ((Number) obj).intValue();
        encoder.encodeInt(intValue);
    }

    @Override
    public final a82 getDescriptor() {
        return descriptor;
    }
}
