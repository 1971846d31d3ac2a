/*
 * Serializer for plain strings: the shared INSTANCE writes a value with encodeString and reads it
 * with decodeString, described by a primitive descriptor named kotlin.String.
 */
package unnamed;

public final class StringSerializer implements ManagedResource {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR;

    static {
        DESCRIPTOR = new PrimitiveDescriptor("kotlin.String", SharedInstanceHolder.instance);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A non-String value throws ClassCastException before anything is encoded.
        String string = (String) value;
        encoder.encodeString(string);
    }
}
