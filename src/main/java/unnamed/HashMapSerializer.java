/*
 * Map serializer for HashMap. It builds its descriptor under the name kotlin.collections.HashMap
 * from the key and value serializers' descriptors. While reading it uses a fresh HashMap as the
 * builder, and it returns that same map as the result.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HashMapSerializer extends MapSerializerBase {

    public final MapDescriptor descriptor;

    public HashMapSerializer(ElementSerializer keySerializer, ElementSerializer valueSerializer) {
        super(keySerializer, valueSerializer);
        this.descriptor = new MapDescriptor("kotlin.collections.HashMap", keySerializer.getDescriptor(), valueSerializer.getDescriptor());
    }

    @Override
    public final Object newBuilder() {
        return new HashMap<>();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int builderSize(Object obj) {
        HashMap hashMap = (HashMap) obj;
        // Counts each entry twice, e.g. a map of 3 entries reports 6.
        return hashMap.size() * 2;
    }

    // A HashMap grows on its own, so there is no capacity to check.
    @Override
    public final void checkCapacity(int size, Object obj) {
    }

    @Override
    public final Iterator collectionIterator(Object obj) {
        Map map = (Map) obj;
        // Iterates entries rather than keys, so each key and its value come together in one step.
        return map.entrySet().iterator();
    }

    @Override
    public final int collectionSize(Object obj) {
        Map map = (Map) obj;
        return map.size();
    }

    @Override
    public final Object toResult(Object obj) {
        HashMap hashMap = (HashMap) obj;
        return hashMap;
    }

    @Override
    public final Object toBuilder(Object obj) {
        throw null;
    }
}
