/*
 * Serializes Kotlin UShortArray values as collections of unsigned shorts, one inline element per
 * entry. Encoding writes each entry through the element descriptor's inline encoder. Decoding
 * appends one value per element to a growable builder, which starts either empty or from an
 * existing array's storage.
 */
package unnamed;

import kotlin.UShort;
import kotlin.UShortArray;

public final class UShortArraySerializer extends PrimitiveArraySerializer {

    public UShortArraySerializer(ManagedResource serializer) {
        super(serializer);
    }

    static {
        UShort.Companion.getClass();
        // The single instance uses the UShort element serializer and is built when the class
        // loads.
        INSTANCE = new UShortArraySerializer(UShortSerializer.INSTANCE);
    }

    public static final UShortArraySerializer INSTANCE;


    @Override
    public final int collectionSize(Object obj) {
        short[] values = ((UShortArray) obj).unbox_impl();
        values.getClass();
        return UShortArray.getSize_impl(values);
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int i, Object obj) {
        UShortArrayBuilder uShortArrayBuilder = (UShortArrayBuilder) obj;
        uShortArrayBuilder.getClass();
        // decodeShort reads the raw 16 bits and they are kept as the unsigned value, so -1 becomes
        // 65535.
        short value = UShort.constructor_impl(decoder.decodeInlineElement(descriptor, i).decodeShort());
        LongBuffer.ensureCapacityDefault(uShortArrayBuilder);
        UShortArray.set_01HTLdE(uShortArrayBuilder.buffer, uShortArrayBuilder.position++, value);
    }

    @Override
    public final Object toBuilder(Object obj) {
        short[] values = ((UShortArray) obj).unbox_impl();
        values.getClass();
        UShortArrayBuilder uShortArrayBuilder = new UShortArrayBuilder();
        // The builder takes the array itself, not a copy, with position at its end, so decoded
        // values append after the existing ones.
        uShortArrayBuilder.buffer = values;
        uShortArrayBuilder.position = UShortArray.getSize_impl(values);
        uShortArrayBuilder.ensureCapacity(10);
        return uShortArrayBuilder;
    }

    @Override
    public final Object empty() {
        return UShortArray.box_impl(UShortArray.constructor_impl(0));
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int i) {
        short[] values = ((UShortArray) obj).unbox_impl();
        encoder.getClass();
        values.getClass();
        // Only the first i entries are written, i being the size the caller passes.
        for (int index = 0; index < i; index++) {
            encoder.encodeInlineElement(descriptor, index).encodeShort(UShortArray.get_Mh2AYeg(values, index));
        }
    }
}
