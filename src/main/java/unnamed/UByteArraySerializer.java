/*
 * Serializer for unsigned byte arrays built on the primitive-array serializer. Decoding appends
 * inline elements one at a time to a growable ByteBuilder, and encoding writes the first size
 * elements as inline bytes. The shared INSTANCE uses the UByte serializer for its elements.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UByteArray;

public final class UByteArraySerializer extends PrimitiveArraySerializer {
    public static final UByteArraySerializer INSTANCE;

    static {
        UByte.Companion.getClass();
        INSTANCE = new UByteArraySerializer(UByteSerializer.INSTANCE);
    }

    public UByteArraySerializer(KSerializer element) {
        super(element);
    }

    @Override
    public final int getSize(Object obj) {
        byte[] bytes = ((UByteArray) obj).unbox_impl();
        return UByteArray.getSize_impl(bytes);
    }

    @Override
    public final void insertElement(CompositeDecoder decoder, int i, Object obj) {
        ByteBuilder builder = (ByteBuilder) obj;
        // Each element is decoded through an inline decoder for index i and stored at position,
        // which advances by one after growIfNeeded has made room.
        byte value = UByte.constructor_impl(decoder.decodeInlineElement(descriptor, i).decodeByte());
        PrimitiveArrayBuilder.growIfNeeded(builder);
        UByteArray.set_VurrAj0(builder.buffer, builder.position++, value);
    }

    @Override
    public final Object builder(Object obj) {
        byte[] bytes = ((UByteArray) obj).unbox_impl();
        ByteBuilder builder = new ByteBuilder();
        builder.buffer = bytes;
        // The builder reuses the given array and continues after its existing bytes, so decoding
        // appends to them rather than overwriting them.
        builder.position = UByteArray.getSize_impl(bytes);
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return UByteArray.box_impl(UByteArray.constructor_impl(0));
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int size) {
        byte[] content = ((UByteArray) obj).unbox_impl();
        for (int index = 0; index < size; index++) {
            encoder.encodeInlineElement(descriptor, index).encodeByte(UByteArray.get_w2LRezQ(content, index));
        }
    }
}
