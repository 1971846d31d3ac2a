/*
 * Map serializer for LinkedHashMap. Its descriptor, named kotlin.collections.LinkedHashMap, is
 * built from the key and value serializers' descriptors. Reading collects into a fresh or reused
 * LinkedHashMap, and writing walks the map's entry set, which keeps insertion order.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ge1 extends MapSerializerBase {
    public final LinkedHashMapDescriptor descriptor;

    @Override
    public final Iterator iterator2(Object obj) {
        Map map = (Map) obj;
        return map.entrySet().iterator();
    }

    // A LinkedHashMap needs no capacity preparation
    @Override
    public final void ignoreSize(int i, Object obj) {
    }

    @Override
    public final Object toResult(Object obj) {
        throw null;
    }

    public ge1(ManagedResource managedResource, ManagedResource managedResource2) {
        super(managedResource, managedResource2);
        a82 descriptor = managedResource.getDescriptor();
        a82 descriptor2 = managedResource2.getDescriptor();
        this.descriptor = new LinkedHashMapDescriptor("kotlin.collections.LinkedHashMap", descriptor, descriptor2);
    }

    @Override
    public final Object createBuilder() {
        return new LinkedHashMap();
    }

    @Override
    public final int elementCount(Object obj) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
        // Each entry counts as two elements, key and value, so a map of 3 entries reports 6.
        return linkedHashMap.size() * 2;
    }

    @Override
    public final Object toBuilder(Object obj) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
        // The existing map is used as the builder itself, so decoded entries are added to it
        // directly.
        return linkedHashMap;
    }

    @Override
    public final int sizeOf(Object obj) {
        Map map = (Map) obj;
        return map.size();
    }

    @Override
    public final a82 getDescriptor() {
        return this.descriptor;
    }
}
