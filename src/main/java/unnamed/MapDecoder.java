/*
 * Decodes a JSON object as a map by walking it as a flat sequence of alternating key and value
 * elements. The keys are copied in their iteration order at construction, and the element count is
 * twice the number of keys. decodeElementIndex then hands out 0, 1, 2 and so on until every
 * element is used. Element index i belongs to key i/2: even indices give the key itself as a
 * literal, and odd indices give the value stored under that key.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MapDecoder extends StructuredDecoder {
    public final List keys;
    public final int elementCount;
    public int currentIndex;
    public final MapElement map;

    public MapDecoder(final JsonFormat format, final MapElement map) {
        super(format, map, (String) null, 12);
        this.map = map;
        this.keys = CollectionsKt.toList(this.getRootMap().entries.keySet());
        // Two elements per entry; for example, 3 keys give 6 indices, 0 through 5.
        this.elementCount = this.keys.size() * 2;
        // Starts at -1 so the first decodeElementIndex call returns 0.
        this.currentIndex = -1;
    }

    @Override
    public final MapElement getRootMap() {
        return this.map;
    }

    // Even indices decode a key, odd indices its value
    @Override
    public final JsonElement elementForKey(String key) {
        key.getClass();
        // Parity comes from currentIndex, not from the key, so this must be called for the index
        // decodeElementIndex just returned.
        if (this.currentIndex % 2 == 0) {
            JsonConfig config = JsonElementDefaults.config;
            return new JsonLiteral(key, true);
        } else {
            // MapsKt.getValue throws NoSuchElementException if the key is absent; keys taken from
            // the map itself are always present.
            return MapsKt.getValue(this.getRootMap(), key);
        }
    }

    @Override
    public final JsonElement currentElement() {
        return this.map;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        descriptor.getClass();
        int index;
        // With elementCount 6, successive calls return 0 through 5 and then -1 on every call after
        // that.
        if (this.currentIndex < this.elementCount - 1) {
            index = ++this.currentIndex;
        } else {
            index = -1;
        }

        return index;
    }

    @Override
    public final String elementNameAt(SerialDescriptor descriptor, int index) {
        descriptor.getClass();
        return (String) this.keys.get(index / 2);
    }

    @Override
    public final void endStructure(SerialDescriptor descriptor) {
        descriptor.getClass();
    }
}
