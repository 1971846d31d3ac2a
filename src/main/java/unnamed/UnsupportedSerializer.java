/*
 * Generic serializer that reports only its element serializer as its single child, plus the
 * default type-parameter serializers. Deserializing, serializing and asking for its descriptor
 * each throw IllegalStateException with the message unsupported.
 */
package unnamed;

public final class UnsupportedSerializer implements GenericSerializer {
    public final ManagedResource elementSerializer;

    public UnsupportedSerializer(ManagedResource elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @Override
    public final ManagedResource[] childSerializers() {
        // Builds a new one-element array on each call, so changes a caller makes to it do not
        // reach later calls.
        return new ManagedResource[]{this.elementSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final ManagedResource[] typeParametersSerializers() {
        return SerializerDefaults.TYPE_PARAMETER_SERIALIZERS;
    }
}
