/*
 * Serializer for ea1 as a list of xa1.a elements. Decoding reads such a list through e9 and wraps
 * the result in ea1. Encoding writes the collection element by element into a list structure.
 * ew2.b and ew2.c are applied to the decoder and encoder before any data moves.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ListWrapperSerializer implements bc1 {
    public static final ListWrapperSerializer INSTANCE = new ListWrapperSerializer();
    public static final fa1 descriptor = fa1.b;

    @Override
    public final Object deserialize(h80 decoder) {
        decoder.getClass();
        ew2.b(decoder);
        return new ea1((List) new e9(xa1.a).f(decoder));
    }

    @Override
    public final a82 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(fg0 encoder, Object obj) {
        Collection collection = (ea1) obj;
        collection.getClass();
        ew2.c(encoder);
        k82 elementSerializer = xa1.a;
        d9 listDescriptor = new d9(Objects.requireNonNull(elementSerializer.getDescriptor()));
        int size = collection.size();
        // The element count is declared up front. The loop then writes exactly size indexed
        // elements, so the iterator must yield at least that many.
        gu beginCollection = encoder.beginCollection(listDescriptor, size);
        Iterator it = collection.iterator();
        for (int i = 0; i < size; i++) {
            beginCollection.encodeSerializableElement(listDescriptor, i, elementSerializer, it.next());
        }
        beginCollection.endStructure(listDescriptor);
    }
}
