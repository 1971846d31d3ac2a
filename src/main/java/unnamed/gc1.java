/*
 * Base serializer for a two-element key/value structure. Subclasses say how to split a value into
 * key and value and how to build one back. serialize writes the key at index 0 and the value at
 * index 1. deserialize reads them either in fixed order or by index in any order, and uses a
 * sentinel to detect an element that never arrived.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public abstract class gc1 implements ManagedResource {
    public final ManagedResource keySerializer;
    public final ManagedResource valueSerializer;

    /**
     * Builds the result from a decoded key and value; getKey and getValue split a value apart
     * again for serialize.
     */
    public abstract Object combine(Object keyElement, Object valueElement);

    public abstract Object getKey(Object value);

    public abstract Object getValue(Object value);

    public gc1(ManagedResource keySerializer, ManagedResource valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final Object deserialize(h80 decoder) {
        a82 descriptor = getDescriptor();
        fu compositeDecoderBeginStructure = decoder.beginStructure(descriptor);
        // Sentinel marking an element that has not been decoded yet
        Object objCombine = DiaroUtils.lock;
        Object objDecodeSerializableElement = objCombine;
        // In sequential mode the format delivers key then value, so neither the index loop nor the
        // missing check is needed.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            objDecodeSerializableElement = combine(compositeDecoderBeginStructure.decodeSerializableElement(getDescriptor(), 0, (ja0) this.keySerializer, (Object) null), compositeDecoderBeginStructure.decodeSerializableElement(getDescriptor(), 1, (ja0) this.valueSerializer, (Object) null));
        } else {
            Object objDecodeSerializableElement2 = objCombine;
            while (true) {
                // -1 ends the structure. Elements may arrive in any order, and a repeated index
                // overwrites the earlier value.
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(getDescriptor());
                if (elementIndex == -1) {
                    break;
                }
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        // Only indices 0 (key) and 1 (value) exist.
                        throw new SerializationException(MessageAppender.withPrefix(elementIndex, "Invalid index: "));
                    }
                    objDecodeSerializableElement = compositeDecoderBeginStructure.decodeSerializableElement(getDescriptor(), 1, (ja0) this.valueSerializer, (Object) null);
                } else {
                    objDecodeSerializableElement2 = compositeDecoderBeginStructure.decodeSerializableElement(getDescriptor(), 0, (ja0) this.keySerializer, (Object) null);
                }
            }
            // Checked after the loop, so input carrying only a key, or only a value, is rejected.
            if (objDecodeSerializableElement2 == objCombine) {
                throw new SerializationException("Element 'key' is missing");
            }
            if (objDecodeSerializableElement == objCombine) {
                throw new SerializationException("Element 'value' is missing");
            }
            objDecodeSerializableElement = combine(objDecodeSerializableElement2, objDecodeSerializableElement);
        }
        // Closes the structure with the same descriptor it was opened with, after both elements
        // are read.
        compositeDecoderBeginStructure.endStructure(descriptor);
        return objDecodeSerializableElement;
    }

    @Override
    public final void serialize(fg0 encoder, Object obj) {
        gu compositeEncoderBeginStructure = encoder.beginStructure(getDescriptor());
        // The key is written at index 0 before the value at index 1, matching the indices that
        // deserialize expects.
        compositeEncoderBeginStructure.encodeSerializableElement(getDescriptor(), 0, (Closeable2) this.keySerializer, getKey(obj));
        compositeEncoderBeginStructure.encodeSerializableElement(getDescriptor(), 1, (Closeable2) this.valueSerializer, getValue(obj));
        compositeEncoderBeginStructure.endStructure(getDescriptor());
    }
}
