/*
 * Singleton serializer for JSON elements. Decoding goes through a JSON decoder and reads one whole
 * element, while encoding picks a serializer from the value's runtime subtype. Its descriptor is
 * built once in the static initializer.
 */
package unnamed;

public final class JsonElementSerializer implements ManagedResource {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    public static final ClassSerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        return ResourceUtils.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ResourceUtils.asJsonEncoder(encoder);
        // The subtypes are checked in order, and the first match chooses the serializer.
        if (value instanceof SerializedText) {
            encoder.encodeSerializableValue(SerializerRegistry.INSTANCE, value);
        } else if (value instanceof JsonObject) {
            encoder.encodeSerializableValue(JsonObjectSerializer.INSTANCE, value);
        } else if (value instanceof WrappedList) {
            encoder.encodeSerializableValue(WrappedListSerializer.INSTANCE, value);
        } else {
            // A value of any other subtype reaches the failure helper instead of being encoded.
            TempFileInsetsHandler.failUnmatchedBranch();
        }
    }

    static {
        // Descriptor named kotlinx.serialization.json.JsonElement, with no child descriptors and
        // with a JsonTypeRegistrar built with 0 as its builder.
        descriptor = KotlinxHelpers.buildDescriptorWithBuilder("kotlinx.serialization.json.JsonElement", DefaultHolder.INSTANCE, new SerialDescriptor[0], new JsonTypeRegistrar(0));
    }
}
