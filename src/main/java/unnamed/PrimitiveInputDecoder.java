/*
 * A tree decoder for input that holds a single primitive value. It pushes the one tag "primitive"
 * and answers every descriptor lookup with the primitive descriptor it was given.
 */
package unnamed;

public final class PrimitiveInputDecoder extends TreeInputDecoder {
    public final SerializableCompanionBase primitiveDescriptor;

    public PrimitiveInputDecoder(JsonFormat json, SerializableCompanionBase primitiveDescriptor, String nodeName) {
        super(json, nodeName);
        // The getClass() calls reject null arguments with a NullPointerException before any state
        // is stored.
        json.getClass();
        primitiveDescriptor.getClass();
        this.primitiveDescriptor = primitiveDescriptor;
        tagStack.add("primitive");
    }

    @Override // unnamed.TreeInputDecoder
    public final SerializableCompanionBase findDescriptor(String tag) {
        tag.getClass();
        // This is a reference comparison, so it matches only the same String instance as the
        // literal "primitive" that the constructor pushed. Any other tag is sent to
        // ArgumentErrors.raise.
        if (tag == "primitive") {
            return this.primitiveDescriptor;
        }
        ArgumentErrors.raise("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final int decodeElementIndex(ElementDescriptor descriptor) {
        descriptor.getClass();
        // Always reports element index 0, because this input holds exactly one element.
        return 0;
    }

    @Override
    public final SerializableCompanionBase getPrimitiveDescriptor() {
        return this.primitiveDescriptor;
    }
}
